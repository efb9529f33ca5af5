/*
 * Hosts registration behind a two-position page indicator driven by an AccountInfoController. It
 * also keeps the RegisterRequest built up across those steps, reachable through its getter and
 * setter. The ViewPager exists only in code, to give the indicator two positions; the controller
 * then moves the selection. showProgress, goToPage and isFormValid, along with back, the home item
 * and activity results, all forward to the controller.
 */
package com.lantefen.mobil.bexflowsdk.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lantefen.mobil.bexflowsdk.R;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.RegisterRequest;
import com.dynatrace.android.callback.Callback;
import com.rd.PageIndicatorView;

import app.quanelix.ui.AccountInfoController;

import core.BaseActivity;

public class RegisterActivity extends BaseActivity {

    public PageIndicatorView pageIndicator;
    public ViewPager viewPager;

    public RegisterRequest registerRequest;

    public AccountInfoController presenter;

    private void initViews() {
        pageIndicator = findViewById(R.id.circle_indicator);
        // The pager is created in code and not attached to any view here. Its adapter only reports
        // a count of 2, so the indicator draws two positions, starting at 0.
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return false;
            }
        });

        pageIndicator.setViewPager(viewPager);
        pageIndicator.setSelection(0);

        // Built after the indicator is bound to the pager, because the controller receives the
        // indicator.
        presenter = new AccountInfoController(this,pageIndicator);
    }

    public void setRegisterRequest(RegisterRequest registerRequest) {
        this.registerRequest = registerRequest;
    }

    public void showProgress(boolean show) {
        // The flag is passed unchanged to the controller's setBackEnabled.
        presenter.setBackEnabled(show);
    }

    public void goToPage(int position) {
        presenter.selectPage(position);
    }

    public RegisterRequest getRegisterRequest() {
        return registerRequest;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,final  Intent data) {
        // super is not called, so every result goes only to the controller.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        presenter.goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxflow_activity_register_main);

        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same enter/exit bracketing as onClick-style handlers. The home item goes through
        // onBackPressed to the controller's goBack.
        Callback.onOptionsItemSelected_enter(item);
        try {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                onBackPressed();
                Callback.onOptionsItemSelected_exit();
                return true;
            }

            boolean handled = super.onOptionsItemSelected(item);
            Callback.onOptionsItemSelected_exit();
            return handled;
        } catch (Throwable e) {
            Callback.onOptionsItemSelected_exit();
            throw e;
        }
    }

    public boolean isFormValid() {
        // Returns the controller's isBackEnabled, which showProgress sets, so it reflects the last
        // value passed to showProgress unless the controller changes it itself.
        return presenter.isBackEnabled();
    }


}
