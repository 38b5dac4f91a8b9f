/*
 * Shows a menu with two rows: one opens the mortgage calculator screen and the other opens the tax
 * calculator screen.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mirodex.R;
import com.mirodex.ui.base.BaseActivity;

public class CalculatorListActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llMortgage;
    private LinearLayout llTax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_list);
        setTitleWithBack("计算器", null);
        initViews();
    }

    /**
     * Both rows use this activity as their click listener; onClick tells them apart by view id.
     */
    private void initViews() {
        llMortgage = (LinearLayout) findViewById(R.id.ll_mortgage);
        llTax = (LinearLayout) findViewById(R.id.ll_tax);
        llMortgage.setOnClickListener(this);
        llTax.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap starts a fresh calculator activity, and this menu stays on the back stack.
        switch (v.getId()) {
            case R.id.ll_mortgage:
                startActivity(new Intent(this, MortgageCalculatorActivity.class));
                break;
            case R.id.ll_tax:
                startActivity(new Intent(this, TaxationCulculatorActivity.class));
                break;
        }
    }
}
