/*
 * Static helpers that turn numeric price strings into display text: one formats an amount as
 * rupiah, the other turns a discounted price and a normal price into a discount percentage label.
 */
package com.dev.mk.rizal_cell_kendari;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Constants {

    //Method ini untuk memformatkan harga menjadi IDR
    public static String formatHarga(String inFormat) {
        // Non-numeric text throws NumberFormatException; the pattern and fraction digits still
        // follow the device locale, and only the symbol and grouping separator change.
        Double formatting = Double.parseDouble(inFormat);
        DecimalFormat decimal_format = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        DecimalFormatSymbols decimal_Format_Symbols = new DecimalFormatSymbols();
        decimal_Format_Symbols.setCurrencySymbol("Rp"); // Change the currency symbol
        decimal_Format_Symbols.setGroupingSeparator('.'); //change the grouping separator
        decimal_format.setDecimalFormatSymbols(decimal_Format_Symbols);
        return decimal_format.format(formatting);
    }

    public static String generatePercentage(String diskon,String real) {
        Double rawDiskon = Double.parseDouble(diskon);
        Double rawReal = Double.parseDouble(real);
        // For diskon "75000" and real "100000": 75000/100000*100 = 75, 100 - 75 = 25, formatted as
        // "25" and returned as "25 %".
        Double hitung = 100-(rawDiskon/rawReal*100);
        DecimalFormat format = new DecimalFormat("#.#");
        String result = format.format(hitung);
        return String.format("%s %s", result,"%");
    }
}
