// Stand-in backend for the app's servers: the mortgage and purchase-tax calculators.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The calculators' rules, each written once. Loan amounts come in 10,000 yuan and annual rates as
 * fractions; a new home's price is per square metre, a second-hand home's is its total in 10,000 yuan.
 */
class CalcHandlers implements Backend.Area {
    /** Base annual lending rates, in percent: commercial and provident fund, for up to 5 years and longer. */
    static final double COMMERCIAL_UP_TO_5 = 4.75, COMMERCIAL_OVER_5 = 4.90, FUND_UP_TO_5 = 2.75, FUND_OVER_5 = 3.25;
    /** Deed tax (buyer): the family's only ordinary home pays 1% up to 90 m² and 1.5% above; any other home 3%. */
    static final double DEED_FIRST_SMALL = 0.01, DEED_FIRST = 0.015, DEED_OTHER = 0.03, SMALL_AREA = 90;
    /** VAT with its surcharges (seller), on a home sold less than two years after its purchase; exempt after. */
    static final double VAT = 0.056;
    /** Individual income tax (seller), levied on the price. */
    static final double INCOME_TAX = 0.01;
    /** Stamp duty on the sale of a home: exempt for individuals. */
    static final double TRANSFER_STAMP = 0;
    /** A new home's fixed charges: the certificate stamp and registration fee (yuan), the transaction fee per m². */
    static final double CERTIFICATE_STAMP = 5, REGISTRATION_FEE = 80, TRANSACTION_FEE_PER_M2 = 3;

    public Object answer(String key, Backend.Req q, Backend b) {
        switch (key) {
            case "homebaseapi.restful.inter.interestrate.getyearandrate":
                return yearsAndRates(b);
            case "homebaseapi.restful.inter.interestrate.mortgagecaculate":
                return mortgage(q);
            case "homebaseapi.restful.inter.interestrate.taxCaculate":
                return "2".equals(q.get("source")) ? secondHandTaxes(q) : newHomeTaxes(q);
            default:
                return null;
        }
    }

    /** The loan terms, and each rate multiplier with the base rates it multiplies. */
    private JsonObject yearsAndRates(Backend b) {
        JsonArray rates = new JsonArray();
        for (JsonElement e : b.rows("loanRates")) {
            JsonObject rate = e.getAsJsonObject().deepCopy();
            rate.addProperty("ratioBLow", String.valueOf(COMMERCIAL_UP_TO_5));
            rate.addProperty("ratioBHigh", String.valueOf(COMMERCIAL_OVER_5));
            rate.addProperty("ratioPLow", String.valueOf(FUND_UP_TO_5));
            rate.addProperty("ratioPHigh", String.valueOf(FUND_OVER_5));
            rates.add(rate);
        }
        JsonObject o = new JsonObject();
        o.add("years", b.rows("loanYears").deepCopy());
        o.add("rates", rates);
        return o;
    }

    /**
     * A commercial ("1"), provident-fund ("2") or combined ("3") loan: each part's total and first
     * monthly payment, and for the whole loan its total, interest, monthly payment and, for equal
     * principal (pay type "2"), the payment of each month in desc.
     */
    private JsonObject mortgage(Backend.Req q) {
        String type = q.get("loanType");
        if (!type.matches("[123]")) {
            throw new Backend.Fail("贷款类型错误");
        }
        boolean equalPrincipal = "2".equals(q.get("payType"));
        int months = (int) amount(q, "year") * 12;
        double[] month = new double[months];
        double loans = 0;
        JsonObject o = new JsonObject();
        for (String part : "3".equals(type) ? new String[]{"B", "P"} : new String[]{"1".equals(type) ? "B" : "P"}) {
            double loan = amount(q, "loan" + part) * 10000;
            double[] pay = schedule(loan, amount(q, "mortgageRate" + part) / 12, months, equalPrincipal);
            double total = 0;
            for (int i = 0; i < months; i++) {
                total += pay[i];
                month[i] += pay[i];
            }
            o.addProperty("totalRepay_" + part.toLowerCase(Locale.ROOT), round(total));
            o.addProperty("monthlyRepay_" + part.toLowerCase(Locale.ROOT), round(pay[0]));
            loans += loan;
        }
        double total = 0;
        StringBuilder desc = new StringBuilder();
        for (int i = 0; i < months; i++) {
            total += month[i];
            desc.append(String.format(Locale.ROOT, "%s第%d月 %.2f元", i == 0 ? "" : "\n", i + 1, month[i]));
        }
        o.addProperty("totalRepay", round(total));
        o.addProperty("monthlyRepay", round(month[0]));
        o.addProperty("payInterest", round(total - loans));
        if (equalPrincipal) {
            o.addProperty("desc", desc.toString());
        }
        return o;
    }

    /**
     * Each month's payment on a loan at a monthly rate. Equal installments: the same payment every
     * month, loan·r·(1+r)^n / ((1+r)^n − 1). Equal principal: loan/n of the principal plus the
     * interest on what is still owed.
     */
    private static double[] schedule(double loan, double r, int n, boolean equalPrincipal) {
        double[] pay = new double[n];
        double grown = Math.pow(1 + r, n);
        for (int k = 0; k < n; k++) {
            pay[k] = equalPrincipal ? loan / n + (loan - k * loan / n) * r : loan * r * grown / (grown - 1);
        }
        return pay;
    }

    /** A new home (price per m²): the buyer's deed tax, stamps and fees on price × area. */
    private JsonObject newHomeTaxes(Backend.Req q) {
        double area = amount(q, "acreage"), price = amount(q, "price") * area;
        JsonObject o = new JsonObject();
        o.addProperty("totalPrice", round(price));
        o.addProperty("deedTax", round(price * deedTaxRate(q, area)));
        o.addProperty("tranStampTax", round(price * TRANSFER_STAMP));
        o.addProperty("workStampTax", CERTIFICATE_STAMP);
        o.addProperty("houseTransFee", round(area * TRANSACTION_FEE_PER_M2));
        o.addProperty("houseRegFee", REGISTRATION_FEE);
        return o;
    }

    /** A second-hand home (total price in 10,000 yuan): deed tax, VAT, stamp duty and income tax. */
    private JsonObject secondHandTaxes(Backend.Req q) {
        double area = amount(q, "acreage"), price = amount(q, "price") * 10000;
        JsonObject o = new JsonObject();
        o.addProperty("deedTax", round(price * deedTaxRate(q, area)));
        o.addProperty("valueAddTax", round("1".equals(q.get("isTwoYears")) ? 0 : price * VAT));
        o.addProperty("tranStampTax", round(price * TRANSFER_STAMP));
        o.addProperty("personalIncomeTax", round(price * INCOME_TAX));
        return o;
    }

    private static double deedTaxRate(Backend.Req q, double area) {
        if (!"1".equals(q.get("isHomeOnly")) || "1".equals(q.get("isVilla"))) {
            return DEED_OTHER;
        }
        return area <= SMALL_AREA ? DEED_FIRST_SMALL : DEED_FIRST;
    }

    /** A parameter that must be a positive number. */
    private static double amount(Backend.Req q, String name) {
        try {
            double v = Double.parseDouble(q.get(name));
            if (v > 0) {
                return v;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Backend.Fail("参数错误：" + name);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
