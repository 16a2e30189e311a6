/*
 * A TextView that draws its text in the Roboto-BoldItalic.ttf asset font, whichever of its four
 * constructors builds it. Each constructor runs the superclass first and only then sets the
 * typeface, so this font replaces any typeface applied from the view's attributes.
 */
package com.melvavel.betbook.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRobotoBoldItalic extends TextView {
    private static final String FONT_LOCATION = "fonts/Roboto-BoldItalic.ttf";

    /**
     * Holds one font for every instance of this class. It is created on first use, so the asset is
     * read once per process.
     */
    private static Typeface sTypeface;

    public TextViewRobotoBoldItalic(Context context) {
        super(context);
        this.setTypeface(getTypeface(context));
    }

    public TextViewRobotoBoldItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(getTypeface(context));

    }

    public TextViewRobotoBoldItalic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setTypeface(getTypeface(context));
    }

    public TextViewRobotoBoldItalic (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setTypeface(getTypeface(context));

    }

    /**
     * Loads the font from the app's assets on the first call and returns the cached object after
     * that. The context is used only on that first call.
     */
    public static Typeface getTypeface(Context context) {
        if (sTypeface == null)
            sTypeface = Typeface.createFromAsset(context.getAssets(), FONT_LOCATION);
        return sTypeface;
    }

}
