/*
 * Supplies Glide's RequestManagerRetriever with request managers. Each build call passes the Glide
 * instance, lifecycle, tree node and context unchanged to a new GlideRequests, so no manager is
 * shared between calls.
 */
package com.bumptech.glide;

import android.content.Context;

import app.setup.GlideRequests;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Factory that creates {@link GlideRequests} as the request managers.
 */
public final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {

  @Override
  public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    // Every manager from this factory is a GlideRequests, whose as(Class) builds GlideRequest
    // objects.
    return new GlideRequests(glide, lifecycle, treeNode, context);
  }
}
