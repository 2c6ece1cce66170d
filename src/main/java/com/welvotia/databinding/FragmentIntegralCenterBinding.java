/*
 * Holds eighteen typed view references for layout fragment_integral_center, assigned once by the
 * protected constructor from views a subclass looks up. inflate builds the layout and the binding
 * together, and bind attaches a binding to a view tree that already exists. No variables are
 * declared, so the binding itself sets no text, lists or progress.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.ui.view.IntegralProgressView;

import com.welvotia.R;

/** View references of layout/fragment_integral_center.xml (no variables). */
public abstract class FragmentIntegralCenterBinding extends ViewDataBinding {
    @NonNull
    public final View topView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Like the other eight TextViews, keeps the layout's text until code outside the binding
     * changes it.
     */
    @NonNull
    public final TextView creditTotal;

    @NonNull
    public final TextView expireCredit;

    @NonNull
    public final TextView integralRules;

    @NonNull
    public final TextView integralDetail;

    @NonNull
    public final TextView integralMall;

    @NonNull
    public final TextView dailySignIn;

    @NonNull
    public final TextView signInCreditTips;

    @NonNull
    public final LinearLayout signInLayout;

    /**
     * Neither signInList nor taskList gets an adapter or layout manager here, and a RecyclerView
     * shows no items until both are set.
     */
    @NonNull
    public final RecyclerView signInList;

    @NonNull
    public final TextView studyCreditTips;

    /**
     * A project view type; the binding only stores the reference and gives it no values.
     */
    @NonNull
    public final IntegralProgressView studyProgress;

    @NonNull
    public final LinearLayout taskSection;

    @NonNull
    public final RecyclerView taskList;

    /**
     * The binding attaches no click listener to this layout; any click handling has to be added by
     * the caller.
     */
    @NonNull
    public final LinearLayout completedTaskToggle;

    @NonNull
    public final ImageView completedTaskIcon;

    @NonNull
    public final TextView completedTaskText;

    /**
     * Parameter order matches slot numbers 1 to 18 in the implementation's map rather than any
     * field grouping. Nine of the parameters are TextView, so a misplaced argument compiles but
     * stores the wrong view.
     */
    protected FragmentIntegralCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, View topView, Toolbar toolbar, TextView creditTotal, TextView expireCredit, TextView integralRules, TextView integralDetail, TextView integralMall, TextView dailySignIn, TextView signInCreditTips, LinearLayout signInLayout, RecyclerView signInList, TextView studyCreditTips, IntegralProgressView studyProgress, LinearLayout taskSection, RecyclerView taskList, LinearLayout completedTaskToggle, ImageView completedTaskIcon, TextView completedTaskText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.toolbar = toolbar;
        this.creditTotal = creditTotal;
        this.expireCredit = expireCredit;
        this.integralRules = integralRules;
        this.integralDetail = integralDetail;
        this.integralMall = integralMall;
        this.dailySignIn = dailySignIn;
        this.signInCreditTips = signInCreditTips;
        this.signInLayout = signInLayout;
        this.signInList = signInList;
        this.studyCreditTips = studyCreditTips;
        this.studyProgress = studyProgress;
        this.taskSection = taskSection;
        this.taskList = taskList;
        this.completedTaskToggle = completedTaskToggle;
        this.completedTaskIcon = completedTaskIcon;
        this.completedTaskText = completedTaskText;
    }

    @NonNull
    public static FragmentIntegralCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_integral_center; with attachToRoot false the caller adds the
        // root itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_integral_center, root, attachToRoot);
    }

    @NonNull
    public static FragmentIntegralCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attach; the root's layout_
        // attributes are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_integral_center, null, false);
    }

    public static FragmentIntegralCenterBinding bind(@NonNull View view) {
        // Calls ViewDataBinding's static bind with the layout id named here and DataBindingUtil's
        // default component, instead of letting the layout be read from the view.
        return (FragmentIntegralCenterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_integral_center);
    }
}
