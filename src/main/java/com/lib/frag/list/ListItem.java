/*
 * Holds the data for one list row, an image source, a title, subtitle and caption, and an icon,
 * set through setters that mostly return this for chaining. bind pushes that data into views
 * supplied by the caller. It picks a single image source by a fixed priority, sizes loaded images
 * at 50 converted to pixels, and shows or hides the image row, texts and icon depending on what is
 * set.
 */
package com.lib.frag.list;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ImageLoaderFacade;
import com.lib.with.vtil.DimensionConverter;

import java.io.File;

import res.R;

public class ListItem {
    /**
     * -1 means no background resource; bind tests for that literal value.
     */
    private int backgroundRes = -1;
    private Drawable imageDrawable;

    private String assetPath;
    private String imagePath;
    private File imageFile;
    private String imageUrl;
    private int borderWidth;
    private int cornerRadius;

    /**
     * In bind, NO_ICON (-1) hides the icon row, UNSET (0) shows the row without touching the
     * image, ICON_TYPE_12 maps to icon_type_12, and any other value is used directly as a drawable
     * resource id.
     */
    private int iconRes = NO_ICON;

    public File getImageFile() {
        return imageFile;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getCaption() {
        return caption;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    private String title;
    private String subtitle;
    private String caption;
    /**
     * These constants are not final, so they can be reassigned at runtime.
     */
    public static int NO_ICON = -1;
    public static int UNSET = 0;
    public static int ICON_TYPE_1 = 1;
    public static int ICON_TYPE_2 = 2;
    public static int ICON_TYPE_3 = 3;
    public static int ICON_TYPE_4 = 4;
    public static int ICON_TYPE_5 = 5;
    public static int ICON_TYPE_6 = 6;
    public static int ICON_TYPE_7 = 7;
    public static int ICON_TYPE_11 = 11;
    public static int ICON_TYPE_12 = 12;

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    public ListItem setBackgroundRes(int background_res) {
        this.backgroundRes = background_res;
        return this;
    }

    public ListItem setImageDrawable(Drawable drawable){
        this.imageDrawable = drawable;
        return this;
    }

    /**
     * Replaces only the file; a cornerRadius or borderWidth from an earlier call stays and still
     * affects how bind displays it.
     */
    public ListItem setImageFile(String filePath){
        this.imageFile = new File(filePath);
        return this;
    }

    /**
     * A non-zero radius makes bind use rounded display and skip the border.
     */
    public ListItem setRoundedImageFile(String filePath, int radius){
        this.imageFile = new File(filePath);
        this.cornerRadius = radius;
        return this;
    }

    public ListItem setImagePath(String imagePath){
        this.imagePath = imagePath;
        return this;
    }

    public ListItem setImageUrl(String url){
        this.imageUrl = url;
        return this;
    }

    public ListItem setBorderedImageFile(String filePath, int width){
        this.imageFile = new File(filePath);
        this.borderWidth = width;
        return this;

    }

    public ListItem setAssetPath(String imagePath){
        this.assetPath = imagePath;
        return this;

    }

    /**
     * Image priority is backgroundRes, then drawable, file, url, asset path and finally image
     * path; only the first one set is used. For example, with both a background and a URL set,
     * only the background is applied. Load failures for a file or URL are printed and swallowed,
     * and the image row stays visible.
     */
    public void bind(ImageView imageView, RelativeLayout imageRow, TextView titleView, TextView subtitleView,
                     TextView captionView, RelativeLayout iconRow, ImageView icon, Context appContext) {
        if(backgroundRes != -1 || imageFile != null || imageUrl != null ||imageDrawable != null ||
                assetPath != null || imagePath != null){
            imageRow.setVisibility(View.VISIBLE);
            if(backgroundRes != -1){
                imageView.setBackgroundResource(backgroundRes);
            }else if(imageDrawable != null){
                imageView.setBackgroundDrawable(imageDrawable);
            }else if(imageFile != null){
                try{
                    int dimen = DimensionConverter.of(appContext).toPx(50);
                    // With a radius of 0, the bordered display is used with borderWidth, which is
                    // 0 unless it was set.
                    if(cornerRadius == 0){
                        ImageLoaderFacade.loadFile(appContext,
                            imageFile.getPath()).displayWithBorder(imageView, dimen, borderWidth);
                    }else{

                        ImageLoaderFacade.loadFile(appContext,
                                imageFile.getPath()).displayRounded(appContext, cornerRadius, imageView, dimen);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }else if(imageUrl != null){
                try{
                    int dimen = DimensionConverter.of(appContext).toPx(50);
                    if(cornerRadius == 0){
                        // The URL goes through loadFile, the same loader as a local file.
                        ImageLoaderFacade.loadFile(appContext,
                                imageUrl).displayWithBorder(imageView, dimen, borderWidth);
                    }else{
                        ImageLoaderFacade.loadFile(appContext,
                                imageUrl).displayRounded(appContext, cornerRadius, imageView, dimen);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }else if(assetPath != null){
                ImageLoaderFacade.loadAssets(appContext, assetPath).display(imageView);
            }else if(imagePath != null){
                int dimen = DimensionConverter.of(appContext).toPx(50);
                ImageLoaderFacade.loadUri(appContext, imagePath).displaySized(imageView, dimen);
            }else{
                imageRow.setVisibility(View.GONE);
            }
        }else{
            imageRow.setVisibility(View.GONE);
        }

        // With a title, the subtitle copies the title's colors at size 16 normal. With only a
        // subtitle, the title is hidden and the subtitle uses a fixed color at size 15 bold. With
        // neither, the title text is cleared but its visibility is left unchanged. The title is
        // tested for null, so an empty title stays visible and blank.
        if(title != null){
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            subtitleView.setTextColor(titleView.getTextColors());
            subtitleView.setTextSize(16);
            subtitleView.setTypeface(null, Typeface.NORMAL);
        }else if(title == null && subtitle != null){
            titleView.setVisibility(View.GONE);
            subtitleView.setTextColor(0xFF333333);
            subtitleView.setTextSize(15);
            subtitleView.setTypeface(null, Typeface.BOLD);

        }else{
            titleView.setText("");
        }

        // Subtitle and caption use StringUtil.hasText, so an empty string hides them.
        if(StringUtil.hasText(subtitle)){
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        }else{
            subtitleView.setVisibility(View.GONE);
        }

        if(StringUtil.hasText(caption)){
            captionView.setText(caption);
            captionView.setVisibility(View.VISIBLE);
        }else{
            captionView.setVisibility(View.GONE);
        }


        if(iconRes == -1){
            iconRow.setVisibility(View.GONE);
        }else{
            iconRow.setVisibility(View.VISIBLE);
            if(iconRes != UNSET){
                if(iconRes == ICON_TYPE_12){
                    icon.setImageResource(R.drawable.icon_type_12);
                }else{
                    icon.setImageResource(iconRes);
                }
            }
        }
    }

    public ListItem setIconRes(int icon_res){
        this.iconRes = icon_res;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it can't be chained.
     */
    public void setBorderWidth(int borderWidth){
        this.borderWidth = borderWidth;
    }

    public ListItem setTitle(String string) {
        this.title = string;
        return this;
    }

    public ListItem setTitleAndSubtitle(String string, String description) {
        this.title = string;
        this.subtitle = description;
        return this;
    }

    public ListItem setTitleSubtitleCaption(String title, String subtitle, String caption) {
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        return this;
    }
}
