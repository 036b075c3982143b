package com.rensarix.lanzhi_mine.ui.activity;

import android.os.Bundle;

import com.quaravel.libs.common.base.ModuleHostActivity;
import com.rensarix.lanzhi_mine.ui.fragment.LzMineFragment;

public class MineModuleActivity extends ModuleHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows a new LzMineFragment once the host's own onCreate has run.
        showFragment(LzMineFragment.newInstance());
    }
}
