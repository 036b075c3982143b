/*
 * Shows a dialog anchored at the bottom of the screen that lists phone brands from
 * DaemonSettingManager and reports the tapped brand to a listener. After the activity is created,
 * the brand names are written into the rows of mContent. Each row then gets a click handler that
 * captures its current text. A tap looks up the brand's DaemonSettingInfo, passes the name and the
 * info to the listener, and dismisses the dialog. Cancel only dismisses.
 */
package com.rensarix.lanzhi_mine.setting.daemon.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.R2;
import com.rensarix.lanzhi_mine.bean.DaemonSettingInfo;
import com.rensarix.lanzhi_mine.setting.daemon.DaemonSettingManager;
import com.rensarix.lib_widget.dialog.BaseDialogFragment;

import java.util.List;

/**
 * 手机品牌选择
 */
public class PhoneBranchSelectDialogFragment extends BaseDialogFragment {


    @BindView(R2.id.cancel)
    TextView mCancel;

    @BindView(R2.id.content)
    LinearLayout mContent;
    /**
     * May be null. A tapped row still dismisses the dialog, but nothing is notified.
     */
    private OnPhoneBranchSelectListener selectListener;
    private List<DaemonSettingInfo> branches;


    public interface OnPhoneBranchSelectListener {
        void onPhoneBranchSelect(CharSequence phoneBranch, DaemonSettingInfo info);
    }

    @Override
    protected int getWindowGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Returns this, so the listener can be set in the same expression that creates the dialog.
     */
    public PhoneBranchSelectDialogFragment setOnBranchSelectListener(OnPhoneBranchSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener set by setOnBranchSelectListener is not kept when the framework recreates
        // the dialog, so a recreated one closes.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_fragment_phone_branch_select, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        branches = DaemonSettingManager.loadSettings(getActivity());
        // The order matters: each click handler captures its row's text when it is bound, so the
        // names must be filled in first.
        fillBranchNames();
        bindClickListeners();
    }

    private void bindClickListeners() {
        // The last child of mContent is never treated as a brand row. Rows past the end of the
        // branch list still get a handler, which uses the text from the layout.
        for (int i = 0; i < mContent.getChildCount() - 1; i++) {
            TextView row = (TextView) mContent.getChildAt(i);
            CharSequence branch = row.getText();
            row.setOnClickListener(v -> onBranchClicked(branch, v));
        }
        mCancel.setOnClickListener(this::onCancelClicked);
    }

    private void onBranchClicked(CharSequence branch, View v) {
        selectBranch(branch);
        // Uses the state-loss variant, so the dialog closes even if the tap arrives after the
        // host's state has been saved.
        dismissAllowingStateLoss();
    }

    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    //选择品牌，通知选择的品牌
    private void selectBranch(CharSequence branchChineseName) {
        // The lookup key is the row's displayed text, which is the upper-cased name set in
        // fillBranchNames, not the stored name.
        DaemonSettingInfo info = DaemonSettingManager.findByBranch((String) branchChineseName);
        if (selectListener != null) {
            selectListener.onPhoneBranchSelect(branchChineseName, info);
        }
    }

    //用品牌列表填充显示的 view 内容
    private void fillBranchNames() {

        // With a null or empty list the rows keep their layout text.
        if (branches != null && !branches.isEmpty()) {
            for (int i = 0; i < mContent.getChildCount() - 1; i++) {
                if (i < branches.size()) {
                    DaemonSettingInfo list = branches.get(i);
                    if (list != null) {
                        String branchName = list.getBranchChineseName();
                        TextView textView = (TextView) mContent.getChildAt(i);
                        // For example, with 5 children and 3 branches, rows 0 to 2 receive the
                        // upper-cased names, row 3 keeps its layout text, and row 4 is skipped.
                        textView.setText(branchName.toUpperCase());
                    }
                }
            }
        }

    }
}
