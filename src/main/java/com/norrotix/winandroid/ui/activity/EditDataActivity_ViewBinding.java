/*
 * Connects EditDataActivity's annotated fields and click handler to views in its layout. The
 * one-argument constructor searches the whole window, while the two-argument one looks up each id,
 * casts it to the field's type and stores it on the activity. For photo_selector_head and
 * photo_selector_qr_code it also adds debounced click listeners that forward to onViewClicked.
 * unbind reverses all of this once, by clearing the fields and detaching the listeners.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class EditDataActivity_ViewBinding implements Unbinder {
    private EditDataActivity target;

    /**
     * These two clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131231036;
    private View view2131231037;

    @UiThread
    public EditDataActivity_ViewBinding(EditDataActivity target) {
        // The decor view is the window's root, so every id is searched across the whole screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // the layout must contain every bound id with a matching class.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
        target.mSignature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'mSignature'", EditText.class);
        // One lookup serves both the field and the click handler, and the description names both
        // in any error message.
        view = Utils.findRequiredView(source, R.id.photo_selector_head, "field 'mPhotoSelectorHead' and method 'onViewClicked'");
        target.mPhotoSelectorHead = Utils.castView(view, R.id.photo_selector_head, "field 'mPhotoSelectorHead'", LinearLayout.class);
        view2131231036 = view;
        // The debouncing listener drops a rapid repeat click, so a double tap does not open the
        // picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_selector_qr_code, "field 'mPhotoSelectorQrCode' and method 'onViewClicked'");
        target.mPhotoSelectorQrCode = Utils.castView(view, R.id.photo_selector_qr_code, "field 'mPhotoSelectorQrCode'", ImageView.class);
        view2131231037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mWeChatId = Utils.findRequiredViewAsType(source, R.id.weChatId, "field 'mWeChatId'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditDataActivity target = this.target;
        // Clearing target makes unbind usable only once; a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mName = null;
        target.mSignature = null;
        target.mPhotoSelectorHead = null;
        target.mPhotoSelectorQrCode = null;
        target.mWeChatId = null;

        // Removing the listeners stops the views from keeping references to the activity after
        // unbind.
        view2131231036.setOnClickListener(null);
        view2131231036 = null;
        view2131231037.setOnClickListener(null);
        view2131231037 = null;
    }
}
