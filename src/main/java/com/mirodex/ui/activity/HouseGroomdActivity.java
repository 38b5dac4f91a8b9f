package com.mirodex.ui.activity;

/**
 * WebView for the fixed decoration recommendation page, the same screen as HouseQuoteActivity.
 */
public class HouseGroomdActivity extends HouseQuoteActivity {

    public HouseGroomdActivity() {
        pageUrl = "http://decor.example/groom_app.html";
    }
}
