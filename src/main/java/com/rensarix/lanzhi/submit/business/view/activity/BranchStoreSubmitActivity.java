/*
 * Hosts a four-step branch-store form whose steps are destinations of a navigation graph inside
 * main_host_fragment. Each destination change sets the toolbar title and repaints a four-node
 * timeline and four step labels, so steps up to the current one look reached. Back presses first
 * pop the navigation stack. Only at its root does the activity offer to keep or discard the edited
 * draft, which it saves to or clears from UserRoomStore using the same "5" value given to the
 * view-model factory. Activity results are forwarded to whichever child fragments are visible.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.github.vipulasri.timelineview.TimelineView;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModelFactory;
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity;
import com.rensarix.lanzhi.submit.databinding.ToolbarBaseBinding;
import com.rensarix.lib_widget.dialog.SmartDialog;

import java.util.List;

/**
 * The step labels are found by id rather than through the binding; all four must exist in the
 * layout because every colour update writes to each of them.
 */
public class BranchStoreSubmitActivity extends BaseMVVMActivity<PayCodeApplyViewModel, ToolbarBaseBinding> {
    private TextView stepOneText;
    private TextView stepTwoText;
    private TextView stepThreeText;
    private TextView stepFourText;

    /**
     * navHostFragment is kept so onActivityResult can reach the child fragments; navController
     * drives both back handling and the title and timeline updates.
     */
    NavHostFragment navHostFragment;
    NavController navController;
    PayCodeStateInfo payCodeInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_branch_shop_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTimeline();
        stepOneText = findViewById(R.id.tv_step_one);
        stepTwoText = findViewById(R.id.tv_step_two);
        stepThreeText = findViewById(R.id.tv_step_three);
        stepFourText = findViewById(R.id.tv_step_four);


        payCodeInfo = UserSession.getPayCodeStateInfo();

        // The second step's label is chosen from the cached pay-code state through isBczzlx2.
        if (payCodeInfo.isBczzlx2()) {
            stepTwoText.setText("营业资质照片");
        } else {
            stepTwoText.setText("营业执照照片");
        }

        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.main_host_fragment);
        // The controller is found through the same host id. setupListeners uses it, so this lookup
        // has to come before that call.
        navController = Navigation.findNavController(this, R.id.main_host_fragment);

        setupListeners();
    }

    private void setupListeners() {
        RxViews.bindClick(binding.backButton, this, () -> {
            handleBack();
        });
        // NavController calls a newly added listener at once with the current destination if there
        // is one, so the start step's title and colours are applied without waiting for a
        // navigation.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            onDestinationChanged(controller, destination, arguments);
        });
    }

    private void handleBack() {
        // popBackStack returns false when nothing could be popped, that is, at the first step;
        // only then does the toolbar back button leave the screen, with the keyboard forced closed
        // first.
        if (!navController.popBackStack()) {
            CommonUtils.hideForceSoftKeyboard(this);
            // When the view model reports enabled, the user is asked about the draft; otherwise
            // the screen just finishes.
            if (viewModel.isEnabled()) {
                showSaveDraftDialog();

            } else {
                finish();
            }
        }
    }

    /**
     * Maps each form destination to a step index from 0 to 3, with two destinations sharing step
     * 1; any other destination leaves the title and timeline unchanged. Example: arriving at
     * fragmentJyz uses step 2, so labels one to three turn dark and the fourth stays grey.
     */
    private void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        if (destination.getId() == R.id.fragmentDp) {
            binding.toolbarTitle.setText("分店信息");
            updateTimeline(0);
            updateStepColors(0);
        } else if (destination.getId() == R.id.fragmentZz || destination.getId() == R.id.fragmentZzDynamicNumber) {
            binding.toolbarTitle.setText(getResources().getString(R.string.fd_toolbar_title_zzxx));
            updateTimeline(1);
            updateStepColors(1);

        } else if (destination.getId() == R.id.fragmentJyz) {
            binding.toolbarTitle.setText(getResources().getString(R.string.fd_toolbar_title_jyzxx));
            updateTimeline(2);
            updateStepColors(2);

        } else if (destination.getId() == R.id.fragmentQr) {
            binding.toolbarTitle.setText(getResources().getString(R.string.fd_toolbar_title_xxqr));
            updateTimeline(3);
            updateStepColors(3);
        }
    }

    /**
     * Expects timelineLayout to hold four TimelineView children in step order;
     * getTimeLineViewType(i, 4) gives each node the line style for its position among four. Only
     * the first marker is set to selected here.
     */
    private void initTimeline() {
        for (int i = 0; i < 4; i++) {
            final int viewType = TimelineView.getTimeLineViewType(i, 4);
            TimelineView timelineView = (TimelineView) binding.timelineLayout.getChildAt(i);
            timelineView.initLine(viewType);
        }

        // 设置第一步为已选状态
        TimelineView firstTimeline = (TimelineView) binding.timelineLayout.getChildAt(0);
        firstTimeline.setMarker(getDrawable(R.drawable.oval_time_line_selected));

    }

    // 方法：更新步骤文字颜色
    private void updateStepColors(int currentStep) {
        // Labels at or before currentStep get the darker colour and later ones the grey; a value
        // outside 0 to 3 changes nothing.
        if (currentStep == 0) {
            stepOneText.setTextColor(Color.parseColor("#0F1E34"));
            stepTwoText.setTextColor(Color.parseColor("#989BA3"));
            stepThreeText.setTextColor(Color.parseColor("#989BA3"));
            stepFourText.setTextColor(Color.parseColor("#989BA3"));

        } else if (currentStep == 1) {
            stepOneText.setTextColor(Color.parseColor("#0F1E34"));
            stepTwoText.setTextColor(Color.parseColor("#0F1E34"));
            stepThreeText.setTextColor(Color.parseColor("#989BA3"));
            stepFourText.setTextColor(Color.parseColor("#989BA3"));
        } else if (currentStep == 2) {
            stepOneText.setTextColor(Color.parseColor("#0F1E34"));
            stepTwoText.setTextColor(Color.parseColor("#0F1E34"));
            stepThreeText.setTextColor(Color.parseColor("#0F1E34"));
            stepFourText.setTextColor(Color.parseColor("#989BA3"));
        } else if (currentStep == 3) {
            stepOneText.setTextColor(Color.parseColor("#0F1E34"));
            stepTwoText.setTextColor(Color.parseColor("#0F1E34"));
            stepThreeText.setTextColor(Color.parseColor("#0F1E34"));
            stepFourText.setTextColor(Color.parseColor("#0F1E34"));
        }
    }

    // 方法：更新时间轴
    private void updateTimeline(int currentStep) {
        // 更新当前步骤及之前步骤的颜色
        for (int i = 0; i <= currentStep; i++) {
            // Each node up to the current step gets the selected marker and start line, and its
            // end line is first set to normal.
            TimelineView timelineView = (TimelineView) binding.timelineLayout.getChildAt(i);
            final int viewType = TimelineView.getTimeLineViewType(i, 4);
            timelineView.setMarker(getDrawable(R.drawable.oval_time_line_selected));

            timelineView.setStartLineColor(ContextCompat.getColor(this, R.color.timeline_selected), viewType);
            timelineView.setEndLineColor(ContextCompat.getColor(this, R.color.timeline_normal), viewType);

            // 设置之前步骤的结束线为选中颜色
            if (i > 0) {
                // Painting the previous node's end line after its own pass overrides the normal
                // colour set there, so only the current node keeps a normal end line. Example with
                // currentStep 2: nodes 0 and 1 end selected, node 2 ends normal, and node 3 is
                // reset by the loop below.
                TimelineView prevTimelineView = (TimelineView) binding.timelineLayout.getChildAt(i - 1);
                final int prevViewType = TimelineView.getTimeLineViewType(i - 1, 4);
                prevTimelineView.setEndLineColor(ContextCompat.getColor(this, R.color.timeline_selected), prevViewType);
            }
        }

        // 更新后续步骤的颜色
        for (int i = currentStep + 1; i < 4; i++) {
            // Resetting every later node to normal is what lets the timeline step backwards when
            // the user navigates back.
            TimelineView timelineView = (TimelineView) binding.timelineLayout.getChildAt(i);
            final int viewType = TimelineView.getTimeLineViewType(i, 4);
            timelineView.setMarker(getDrawable(R.drawable.oval_time_line_normal));

            timelineView.setStartLineColor(ContextCompat.getColor(this, R.color.timeline_normal), viewType);
            timelineView.setEndLineColor(ContextCompat.getColor(this, R.color.timeline_normal), viewType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only visible child fragments of the nav host receive the result, so the step on screen
        // can handle what another activity returned; hidden fragments are skipped.
        if (null != navHostFragment) {
            List<Fragment> fragments = navHostFragment.getChildFragmentManager().getFragments();
            for (Fragment frag : fragments) {
                if (frag.isVisible()) {
                    frag.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void initViewModel() {
        // The factory's "5" argument matches the value passed to clearPayCodeApplyText when a
        // draft is discarded, so both refer to the same stored draft.
        viewModel = new ViewModelProvider(this, new PayCodeApplyViewModelFactory("5")).get(PayCodeApplyViewModel.class);
    }


    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the toolbar button, with two differences:
        // while softInputVisible is set it falls straight to the default behaviour without the
        // draft prompt, and it does not hide the keyboard itself.
        if (!navController.popBackStack()) {             // 如果没有返回栈
            if (softInputVisible) {
                super.onBackPressed();
            } else {
                if (viewModel.isEnabled()) {
                    showSaveDraftDialog();

                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Both choices dismiss the dialog and finish the activity. Any exception while saving or
     * clearing is caught and ignored, so a storage failure still closes the screen.
     */
    private void showSaveDraftDialog() {
        SmartDialog.with(BranchStoreSubmitActivity.this).setMessage("是否保留此次编辑？")
                .setMessageTextColor(Color.parseColor("#0F1E35"))
                .setMessageTextSize(16)
                .setPositive(R.string.submit_baoliu, new SmartDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog smartDialog) {
                        smartDialog.dismiss();
                        try {
                            // Keep saves the view model's current payCodeText value as the stored
                            // draft.
                            UserRoomStore.getInstance().savePayCodeApplyText(viewModel.payCodeText.getValue());

                        } catch (Exception e) {
                        }

                        finish();
                    }
                }).setNegative(R.string.submit_no_baoliu, new SmartDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog smartDialog) {
                        smartDialog.dismiss();
                        try {
                            // Discard removes the draft stored for the logged-in user under "5".
                            String userId = UserRoomStore.getInstance().getLoginUser().userId;
                            UserRoomStore.getInstance().clearPayCodeApplyText(userId, "5");

                        } catch (Exception e) {
                        }

                        finish();
                    }
                }).show();

    }
}
