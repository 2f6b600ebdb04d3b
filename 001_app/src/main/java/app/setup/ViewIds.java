package app.setup;

import com.blogspot.telriren.kui.R;

/**
 * View ids grouped for code that handles these views together. xResetButton is in both arrays.
 */
public final class ViewIds {

    public static final int[] buttonIds = {
            R.id.xButton1,
            R.id.xButton2,
            R.id.xButton3,
            R.id.xButton4,
            R.id.xButton5,
            R.id.xSearchBackButton,
            R.id.xArrowDownButton,
            R.id.xArrowUpButton,
            R.id.xResetButton
    };

    public static final int[] optionIds = {
            R.id.xShowLatin,
            R.id.xShowDingbats,
            R.id.xShowEmoji,
            R.id.xShowComplex,
            R.id.xShowSymbol,
            R.id.xIconMode,
            R.id.xSymbolVersion,
            R.id.xSearchMode,
            R.id.xSearchLanguage,
            R.id.xResetButton,
            R.id.kuiCheckBox,
            R.id.keyliuCheckBox,
            R.id.oflCheckBox,
            R.id.emojiCheckBox
    };
}
