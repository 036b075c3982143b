/*
 * Shows user info by adding one fragment, chosen from the current session, into the container
 * through a FragmentSwitcher. initViews builds the switcher and five fragment instances. afterInit
 * then adds the match: the nick-name fragment for self-operated sessions, otherwise one chosen by
 * pay-code type. afterInit uses the switcher, so it must run after initViews. Activity results are
 * forwarded to the nick-name fragment.
 */
package com.rensarix.lanzhi_mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.utils.FragmentSwitcher;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.ui.fragment.MerchantDetailFragment;
import com.rensarix.lanzhi_mine.ui.fragment.MerchantInfoFragment;
import com.rensarix.lanzhi_mine.ui.fragment.NickNameFragment;
import com.rensarix.lanzhi_mine.ui.fragment.ShopBasicInfoFragment;
import com.rensarix.lanzhi_mine.ui.fragment.ShopCardInfoFragment;

/**
 * Hosts exactly one info fragment, which addUserInfoFragment picks from the session.
 */
public class UserInfoActivity extends BaseToolbarActivity {
    @BindView(3957)
    FrameLayout containerLayout;

    /**
     * Created in initViews and used by addUserInfoFragment.
     */
    private FragmentSwitcher fragmentSwitcher;
    private ShopBasicInfoFragment branchUserInfoFragment;
    private NickNameFragment cashierUserInfoFragment;
    private MerchantInfoFragment businessUserInfoFragment;
    private MerchantDetailFragment chainUserInfoFragment;
    private ShopCardInfoFragment stallUserInfoFragment;

    /**
     * Opens the screen with no extras. Which fragment appears depends only on the session.
     */
    public static void start(Context context, String tab) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews(final Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Fragments are placed into R.id.container_layout.
        fragmentSwitcher = new FragmentSwitcher(this, R.id.container_layout);
        // All five fragments are created up front, but addUserInfoFragment attaches at most one of
        // them.
        branchUserInfoFragment = ShopBasicInfoFragment.newInstance();
        cashierUserInfoFragment = NickNameFragment.newInstance();
        businessUserInfoFragment = MerchantInfoFragment.newInstance();
        chainUserInfoFragment = MerchantDetailFragment.newInstance();
        stallUserInfoFragment = ShopCardInfoFragment.newInstance();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.user_info);
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        addUserInfoFragment();
    }

    @Override
    protected LoadView createPresenter() {
        // No presenter is created; the screen only hosts a fragment.
        return null;
    }

    private void addUserInfoFragment() {
        // Self-operated sessions always get the nick-name fragment, whatever their pay-code type.
        if (UserSession.isSelfOperated()) {
            fragmentSwitcher.addFragment(cashierUserInfoFragment, "cashierUserInfoFragment", false);
        } else {
            // Pay-code types "5", "4", "2" and "1" map to the branch, chain, stall and business
            // fragments. Any other string adds nothing and leaves the container empty.
            switch (UserSession.getPayCodeSjlx()){
                case "5":
                    fragmentSwitcher.addFragment(branchUserInfoFragment, "branchUserInfoFragment", false);
                    break;
                case "4":
                    fragmentSwitcher.addFragment(chainUserInfoFragment, "chainUserInfoFragment", false);
                    break;
                case "2":
                    fragmentSwitcher.addFragment(stallUserInfoFragment, "stallUserInfoFragment", false);
                    break;
                case "1":
                    fragmentSwitcher.addFragment(businessUserInfoFragment, "businessUserInfoFragment", false);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the nick-name fragment. It is non-null once initViews has run, even
        // when another fragment is the one shown.
        if (cashierUserInfoFragment!= null){
            cashierUserInfoFragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
