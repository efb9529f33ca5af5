/*
 * Converts between amount strings and numbers and builds display text for amounts, installment
 * counts and masked card numbers. parseAmount normalises a user-typed amount to two decimals and
 * strips all separators before parsing. formatAmount uses DecimalFormat with an optional currency
 * suffix. formatInstallments maps counts of 0 or 1 to a single-payment label. maskCardNumber pads
 * and groups a card's known digits around masking characters.
 */
package app.util2;

import com.renbefen.pegasus.R;

import android.content.Context;

import java.text.DecimalFormat;


public class MoneyFormatter {

    /**
     * amount must not be null. "125" becomes "125,00", then 12500, which is 125.0 with asKurus.
     * "12,5" becomes "12,50", which gives 12.5. Every comma and dot is removed, so "1.234,56"
     * gives 1234.56. Unparseable text returns 0.
     */
    public static double parseAmount(String amount, boolean asKurus) {
        if (!(amount.contains(",") || amount.contains("."))) {
            amount += ",00";
        } else if (amount.matches(".*[,.]\\d")) {
            amount += "0";
        }
        try {
            return asKurus ? Double.parseDouble(amount.replaceAll("[,.]", "")) / 100.0 : Double.parseDouble(amount.replaceAll("[,.]", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatAmount(Context context, double value, boolean showKurus, boolean showCurrencySymbol) {
        String amountString;
        try {
            // DecimalFormat uses the default locale's symbols, so 1234.5 shows as "1,234.50" under
            // US rules and "1.234,50" under Turkish rules.
            amountString = new DecimalFormat(showKurus ? "#,###,##0.00" : "#,###,##0").format(value);
        } catch (Exception e) {
            amountString = (showKurus ? "0,00" : "0");
        }
        // The currency text from resources is joined with a single space; without the symbol,
        // nothing is added.
        return amountString + (showCurrencySymbol ? " " + context.getString(R.string.bxflow_tl) : "");
    }

    public static String formatInstallments(Context context, String installments, String installmentUnit, boolean showInstallmentUnit) {
        int count;
        try {
            count = Integer.parseInt(installments);
        } catch (NumberFormatException e) {
            count = 0;
        }
        // A non-numeric count is treated as 0 and so also gets the single-payment label.
        if(count == 0 || count == 1) {
            return context.getString(R.string.bxflow_installment_1_exp);
        } else if(showInstallmentUnit) {
            // When a unit is given, the unit text is returned alone, without the count.
            return StringUtils2.isEmpty(installmentUnit) ? String.valueOf(count) : installmentUnit;
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * cardBin can have at most 6 characters and cardLastPart at most 4, or substring throws.
     * Shorter inputs are padded with X. Bin "454360" with last part "1234" gives "4543  60**  ****
     * 1234", and bin "37" gives "37XX  XX****  *1234".
     */
    public static String maskCardNumber(String cardBin, String cardLastPart) {
        String maskedCardNumber = StringUtils2.orDefault(cardBin, "");
        String lastNumbers = StringUtils2.orDefault(cardLastPart, "");
        maskedCardNumber += "XXXXXX".substring(maskedCardNumber.length(), 6);
        lastNumbers += "XXXX".substring(lastNumbers.length(), 4);
        // Cards starting with 3 are grouped 4-6-5, all others 4-4-4-4
        maskedCardNumber = maskedCardNumber.substring(0, 4)
                + "  "
                + maskedCardNumber.substring(4, 6)
                + ((maskedCardNumber.charAt(0) == '3') ?
                "****" + "  " + "*"
                :
                "**" + "  " + "****" + "  ")
                + lastNumbers;
        return maskedCardNumber;
    }

}
