/*
 * Builds a context whose theme comes from a style attribute, or returns the given context
 * unchanged.
 */
package themeoverlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import themes.ThemeContextWrapper;

public final class ThemeUtils
{

   public static final int[] styleAttrs;
   public static final int[] themeAttrs = new int[] {
           16842752, 2130969552
   };

   static
   {
      styleAttrs = (new int[] {
              2130969220
      });
   }

   public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
   {
      TypedArray typedArray  = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
      int defaultThemeResId = typedArray.getResourceId(0, 0);
      typedArray.recycle();
      // If the context is already a wrapper carrying the same resource id, it is returned as is,
      // so no second wrapper with the same theme is stacked on top.
      boolean sameTheme = (context instanceof ThemeContextWrapper) && ((ThemeContextWrapper) context).themeResource == defaultThemeResId;
      if(defaultThemeResId != 0)
      {
         if(!sameTheme)
         {
            ThemeContextWrapper wrapperContext = new ThemeContextWrapper(context, defaultThemeResId);
            // This read uses only attrs, without the default style values. Index 0 takes priority
            // over index 1, and the chosen style is applied to the wrapper's theme with force set
            // to true.
            typedArray = context.obtainStyledAttributes(attrs, themeAttrs);
            int themeResId =  typedArray.getResourceId(0, 0);
            int obtainedResId = typedArray.getResourceId(1, 0);
            typedArray.recycle();
            if(themeResId != 0)
                obtainedResId = themeResId;
            if(obtainedResId != 0)
                wrapperContext.getTheme().applyStyle(obtainedResId, true);
            return wrapperContext;
         }
      }
      // A resource id of 0 from the first read also ends here, leaving the context untouched.
      return context;
   }

}
