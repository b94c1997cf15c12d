/*
 * Holds every view of one long page as final fields, each stored once. These are a root linear
 * layout, a scroll container, nine linear-layout sections, two images and 27 text views. getRoot
 * returns the root layout, and all other access goes through the fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class PageLayoutBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ScrollView scrollContainer;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView captionView;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView hintView;
    public final TextView detailView;
    public final TextView noteView;
    public final TextView statusView;
    public final TextView messageView;
    public final TextView buttonLabel;
    public final TextView footnoteView;
    public final TextView counterView;
    public final TextView progressView;
    public final TextView badgeView;
    public final TextView errorView;
    public final TextView infoView;
    public final TextView warningView;
    public final TextView extraView;
    public final TextView priceView;
    public final TextView dateView;
    public final TextView timeView;
    public final TextView emailView;
    public final TextView summaryView;
    public final TextView tagView;
    public final TextView nameView;
    public final TextView codeView;
    public final ImageView iconView;
    public final ImageView avatarView;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    public final LinearLayout sectionFour;
    public final LinearLayout sectionFive;
    public final LinearLayout sectionSix;
    public final LinearLayout sectionSeven;
    public final LinearLayout sectionEight;
    public final LinearLayout sectionNine;

    /**
     * Takes 40 views in an order unlike the field declarations. The order is: root; title,
     * subtitle, summary, email, price, date and time texts; the icon and avatar images; sections
     * one to nine; caption and detail texts; the scroll container; then the remaining 18 texts.
     * With 27 TextView parameters, a call that swaps two of them compiles and binds the wrong
     * views, so arguments must match by position.
     */
    public PageLayoutBinding(LinearLayout rootLayout, TextView titleView, TextView subtitleView, TextView summaryView, TextView emailView, TextView priceView, TextView dateView, TextView timeView, ImageView iconView, ImageView avatarView, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, LinearLayout sectionFour, LinearLayout sectionFive, LinearLayout sectionSix, LinearLayout sectionSeven, LinearLayout sectionEight, LinearLayout sectionNine, TextView captionView, TextView detailView, ScrollView scrollContainer, TextView noteView, TextView hintView, TextView valueView, TextView labelView, TextView tagView, TextView nameView, TextView codeView, TextView statusView, TextView messageView, TextView buttonLabel, TextView footnoteView, TextView counterView, TextView progressView, TextView badgeView, TextView errorView, TextView infoView, TextView warningView, TextView extraView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.emailView = emailView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.iconView = iconView;
        this.avatarView = avatarView;
        // Sections one to nine are all LinearLayout and arrive in one run, so their numbering
        // rests entirely on the caller passing them in order.
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
        this.sectionSeven = sectionSeven;
        this.sectionEight = sectionEight;
        this.sectionNine = sectionNine;
        this.captionView = captionView;
        this.detailView = detailView;
        this.scrollContainer = scrollContainer;
        this.noteView = noteView;
        this.hintView = hintView;
        this.valueView = valueView;
        this.labelView = labelView;
        this.tagView = tagView;
        this.nameView = nameView;
        this.codeView = codeView;
        this.statusView = statusView;
        this.messageView = messageView;
        this.buttonLabel = buttonLabel;
        this.footnoteView = footnoteView;
        this.counterView = counterView;
        this.progressView = progressView;
        this.badgeView = badgeView;
        this.errorView = errorView;
        this.infoView = infoView;
        this.warningView = warningView;
        this.extraView = extraView;
    }

    @Override
    public View getRoot() {
        // Returns rootLayout rather than scrollContainer. Whatever the host attaches is the linear
        // layout passed first to the constructor.
        return rootLayout;
    }

}
