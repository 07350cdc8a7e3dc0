/*
 * Connects ForgetPasswordActivity's annotated fields and click handler to its layout views. The
 * constructors look up each id from the given root, cast it to the field's declared type and store
 * it on the activity. get_code and change also get debounced listeners that call onViewClicked,
 * which tells them apart by id. unbind can run once: it clears every field, removes both listeners
 * and throws if called again.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    /**
     * References to the two clickable views are kept so that unbind can detach their listeners.
     */
    private View view2131230912;
    private View view2131230846;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // The window's decor view is used as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws here, so the layout must match these
        // declared types.
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", AppCompatEditText.class);
        // A single lookup supplies both mGetCode and the click target, and the error text names
        // both.
        view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClicked'");
        target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
        view2131230912 = view;
        // Debouncing ignores a rapid second tap, which prevents duplicate code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", AppCompatEditText.class);
        target.mCpPass = Utils.findRequiredViewAsType(source, R.id.cp_pass, "field 'mCpPass'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.change, "field 'mChange' and method 'onViewClicked'");
        target.mChange = Utils.castView(view, R.id.change, "field 'mChange'", CardView.class);
        view2131230846 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Because target is cleared, a second unbind fails here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhone = null;
        target.mCode = null;
        target.mGetCode = null;
        target.mPassword = null;
        target.mCpPass = null;
        target.mChange = null;

        // Detaching the listeners releases their references to the activity.
        view2131230912.setOnClickListener(null);
        view2131230912 = null;
        view2131230846.setOnClickListener(null);
        view2131230846 = null;
    }
}
