/*
 * Drives the mortgage and tax calculators through their forms in a Robolectric phone and compares
 * the result screens' texts with figures worked out by hand. Each test opens the calculator list
 * screen fresh, fills fields with setText, turns wheel pickers through their popups, taps the
 * start button and waits for the loading dialog to close. Amounts are entered in ten thousand
 * yuan, so typing 100 yields a 1000000 元 loan, and results are compared through yuan(), which
 * formats to two decimals. The validation tests tap with gaps in the form and read the latest
 * toast, and one test cuts off the backend by changing the HTTP proxy port.
 */
package com.mirodex;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirodex.ui.activity.CalculatorListActivity;
import com.mirodex.ui.activity.MortgageCalculatorActivity;
import com.mirodex.ui.activity.MortgageResultActivity;
import com.mirodex.ui.activity.TaxationNewRoomResultActivity;
import com.mirodex.ui.activity.TaxationOldRoomResultActivity;
import com.mirodex.view.wheelpicker.WheelPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mortgage and tax calculators, opened from CalculatorListActivity (nothing in the app links to it). */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest extends AppTest {

    /**
     * The list screen is started again from an intent on every call, so each test begins on a
     * fresh form; the int is the view id of the calculator entry to tap.
     */
    private void openCalculator(int row) {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), CalculatorListActivity.class));
        phone.click(row);
        waitForLoad();
    }

    /** Lets the phone run until the screen's loading dialog has gone (the backend has answered). */
    private void waitForLoad() {
        // Gives up after 100 rounds of 100 ms, ten seconds of phone time, and returns at once when
        // no dialog exists or the latest one is already hidden.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); i++) {
            phone.run(100);
        }
    }

    /**
     * Setting the text as a whole fires the field's text watchers once, like a paste, so the form
     * sees the value before the next tap.
     */
    private void type(int id, String text) {
        ((EditText) phone.top().findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) phone.top().findViewById(id)).getText().toString();
    }

    /** Opens a wheel picker, turns it to the index and taps 完成. */
    private void pick(int id, int index) {
        phone.click(id);
        // The picker is read as the application's most recent popup, so this lookup must come
        // right after the click that opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelPicker) popup.getContentView().findViewById(R.id.wheel_picker)).setSelectedItemPosition(index);
        popup.getContentView().findViewById(R.id.tv_complete).performClick();
    }

    private void calculate() {
        // When a check fails this only leaves a toast; when all pass the backend is asked, and
        // waitForLoad lets the result screen open.
        phone.click(R.id.btn_start_calc);
        waitForLoad();
    }

    /** An amount as the result screens show it, to the fen. */
    private static String yuan(double amount) {
        // For example, yuan(5307.27) gives "5307.27 元" and yuan(5) gives "5.00 元" under a locale
        // that writes a dot for decimals, which is how the result screens print sums.
        return String.format(Locale.getDefault(), "%.2f 元", amount);
    }

    @Test
    public void aCommercialLoanWithEqualInstallmentsShowsTheMonthlyPaymentTotalAndInterest() {
        openCalculator(R.id.ll_mortgage);
        // 100 means 100 × 10000 = 1000000 yuan, the loan total asserted below.
        type(R.id.et_comm_loan_cash, "100");
        // Wheel index 7 is the 30-year term and rate index 0 the commercial base rate, as the two
        // assertions show.
        pick(R.id.tv_loan_year_pick, 7);
        pick(R.id.tv_loan_rate_pick, 0);
        assertEquals("30年（360期）", text(R.id.tv_loan_year_pick));
        assertEquals("商业贷款（4.90%）", text(R.id.tv_loan_rate));
        calculate();
        assertTrue(phone.top() instanceof MortgageResultActivity);
        // 1,000,000 at 4.9% a year over 360 months: P·r·(1+r)^n / ((1+r)^n − 1), r = 0.049 / 12
        double r = 0.049 / 12, grown = Math.pow(1 + r, 360), monthly = 1000000 * r * grown / (grown - 1);
        // (1 + 0.049/12)^360 is about 4.336, so the payment is 1000000 × 0.0040833 × 4.336 / 3.336
        // ≈ 5307.27, the same figure the screen must show.
        assertEquals(5307.27, monthly, 0.005);
        assertEquals("等额本息", text(R.id.tv_pay_type));
        assertEquals("1000000 元", text(R.id.tv_loan_total));
        assertEquals("360 月", text(R.id.tv_loan_month));
        assertEquals(yuan(5307.27), text(R.id.tv_monthly_average));
        // the app sends the rate as a float (0.049000002), which adds a few fen to the sums
        assertEquals(yuan(1910616.24), text(R.id.tv_pay_total));
        // The interest is the total minus the principal: 1910616.24 − 1000000 = 910616.24.
        assertEquals(yuan(910616.24), text(R.id.tv_pay_interest));
    }

    @Test
    public void aCombinedLoanWithEqualPrincipalListsEachMonthDecreasing() {
        openCalculator(R.id.ll_mortgage);
        // The combined loan adds the provident fund amount field; the second tap switches
        // repayment to equal principal, shown as 等额本金 below.
        phone.click(R.id.tv_comb_loan);
        phone.click(R.id.tv_equal_cash);
        // 60 and 30 become 600000 and 300000 yuan, the 900000 元 total.
        type(R.id.et_comm_loan_cash, "60");
        type(R.id.et_prov_loan_cash, "30");
        // Wheel index 2 is the five-year term, 60 months.
        pick(R.id.tv_loan_year_pick, 2);
        pick(R.id.tv_loan_rate_pick, 0);
        // up to five years the lower base rates apply
        assertEquals("商业贷款（4.75%）\n公积金（2.75%）", text(R.id.tv_loan_rate));
        calculate();
        assertEquals("等额本金", text(R.id.tv_pay_type));
        assertEquals("900000 元", text(R.id.tv_loan_total));
        assertEquals("60 月", text(R.id.tv_loan_month));
        // month 1: 600000/60 + 600000·0.0475/12 + 300000/60 + 300000·0.0275/12; each month owes less
        // (the 150dp list shows its first two rows)
        assertEquals(Arrays.asList("第1月 18062.50元", "第2月 18011.46元"),
                Phone.texts(phone.top().findViewById(R.id.rv_monthly_average)));
        // interest: 2375·61/2 on the commercial part plus 687.5·61/2 on the fund part
        assertEquals(yuan(93406.25), text(R.id.tv_pay_interest));
        // Month 2 works the same on the balances left after one payment: 10000 + 590000 ×
        // 0.0475/12 (2335.42) + 5000 + 295000 × 0.0275/12 (676.04) = 18011.46; the total paid is
        // 900000 + 93406.25.
        assertEquals(yuan(993406.25), text(R.id.tv_pay_total));
    }

    @Test
    public void taxesOnANewHomeForTheFamilysOnlyHome() {
        openCalculator(R.id.ll_tax);
        // Unit price times area: 15000 × 89 = 1335000, the total asserted below.
        type(R.id.et_price, "15000");
        type(R.id.et_area, "89");
        phone.click(R.id.toggle1);
        calculate();
        assertTrue(phone.top() instanceof TaxationNewRoomResultActivity);
        assertEquals(yuan(1335000), text(R.id.tv_total_price));
        // 13350 is 1% of 1335000, and the 267 transfer fee equals 89 × 3.
        assertEquals(yuan(13350), text(R.id.tv_deed_tax));
        assertEquals("暂免", text(R.id.tv_trans_tax));
        assertEquals(yuan(5), text(R.id.tv_workstamp_tax));
        assertEquals(yuan(267), text(R.id.tv_house_transfee));
        assertEquals(yuan(80), text(R.id.tv_house_regfee));
        phone.click(R.id.btnBack);
        type(R.id.et_price, "12345.67");
        type(R.id.et_area, "100.01");
        calculate();
        // Fractions are kept until display: 12345.67 × 100.01 = 1234690.4567, shown as 1234690.46.
        assertEquals(yuan(1234690.46), text(R.id.tv_total_price));
    }

    @Test
    public void taxesOnASecondHandHomeDropWhenHeldTwoYearsAndTheOnlyHome() {
        openCalculator(R.id.ll_tax);
        phone.click(R.id.tv_old_room);
        // In second-hand mode the price field takes the total in ten thousand yuan, so 150 stands
        // for 1500000.
        type(R.id.et_price, "150");
        type(R.id.et_area, "89");
        calculate();
        assertTrue(phone.top() instanceof TaxationOldRoomResultActivity);
        // 45000, 84000 and 15000 are 3%, 5.6% and 1% of 1500000, and their sum is the 144000
        // total.
        assertEquals(yuan(45000), text(R.id.tv_deed_tax));
        assertEquals(yuan(84000), text(R.id.tv_vat));
        assertEquals("暂免", text(R.id.tv_trans_tax));
        assertEquals(yuan(15000), text(R.id.tv_person_tax));
        assertEquals(yuan(144000), text(R.id.tv_total_tax));
        phone.click(R.id.btnBack);
        phone.click(R.id.toggle1);
        phone.click(R.id.toggle2);
        // With both toggles on, the deed tax drops to 1% and the value-added tax is exempt,
        // leaving 15000 + 15000 = 30000.
        calculate();
        assertEquals(yuan(15000), text(R.id.tv_deed_tax));
        assertEquals("暂免", text(R.id.tv_vat));
        assertEquals(yuan(15000), text(R.id.tv_person_tax));
        assertEquals(yuan(30000), text(R.id.tv_total_tax));
    }

    @Test
    public void theMortgageFormChecksTheAmountTheYearsAndTheRate() {
        openCalculator(R.id.ll_mortgage);
        // The checks run in a fixed order (amount, valid amount, term, rate), so each fix uncovers
        // the next toast and no result screen opens.
        phone.click(R.id.btn_start_calc);
        assertEquals("请填写商贷金额", ShadowToast.getTextOfLatestToast());
        // 0 counts as filled but not as a valid amount.
        type(R.id.et_comm_loan_cash, "0");
        phone.click(R.id.btn_start_calc);
        assertEquals("请填写有效商贷金额", ShadowToast.getTextOfLatestToast());
        type(R.id.et_comm_loan_cash, "100");
        phone.click(R.id.btn_start_calc);
        assertEquals("请选择按揭年限", ShadowToast.getTextOfLatestToast());
        pick(R.id.tv_loan_year_pick, 7);
        phone.click(R.id.btn_start_calc);
        assertEquals("请选择利率", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.top() instanceof MortgageResultActivity);
        // with no rates loaded a loan type can still be picked, and the empty term picker closes
        System.setProperty("http.proxyPort", "1");
        openCalculator(R.id.ll_mortgage);
        phone.click(R.id.tv_provident_fund);
        pick(R.id.tv_loan_year_pick, 0);
        assertTrue(phone.top() instanceof MortgageCalculatorActivity);
        // Puts the proxy back on the test backend's port so later requests reach it again.
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @Test
    public void theTaxFormChecksThePriceAndTheArea() {
        openCalculator(R.id.ll_tax);
        // The new-home form checks the unit price, then the area, then whether the area is above
        // zero.
        phone.click(R.id.btn_start_calc);
        assertEquals("请填写单价", ShadowToast.getTextOfLatestToast());
        type(R.id.et_price, "15000");
        phone.click(R.id.btn_start_calc);
        assertEquals("请填写面积", ShadowToast.getTextOfLatestToast());
        type(R.id.et_area, "0");
        phone.click(R.id.btn_start_calc);
        assertEquals("请填写有效面积", ShadowToast.getTextOfLatestToast());
        // second-hand mode asks for the total price, and switching clears the form
        phone.click(R.id.tv_old_room);
        phone.click(R.id.btn_start_calc);
        assertEquals("请填写总价", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.top() instanceof TaxationOldRoomResultActivity);
    }

    @Test
    public void switchingModesResetsTheRoomTypeToAnOrdinaryHome() {
        openCalculator(R.id.ll_tax);
        phone.click(R.id.tv_old_room);
        // Index 1 selects a room type other than the ordinary home, so the label read after the
        // round trip shows whether the mode switch reset it.
        pick(R.id.tv_room_type, 1);
        phone.click(R.id.tv_new_room);
        phone.click(R.id.tv_old_room);
        assertEquals("普通住宅", text(R.id.tv_room_type));
        type(R.id.et_price, "100");
        type(R.id.et_area, "80");
        phone.click(R.id.toggle2);
        calculate();
        // 10000 is 1% of the 1000000 total entered as 100.
        assertEquals(yuan(10000), text(R.id.tv_deed_tax));
    }
}
