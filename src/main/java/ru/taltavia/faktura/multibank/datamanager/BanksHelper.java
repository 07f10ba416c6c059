/*
 * Holds the selected bank's settings in one static field for the whole process; it is null until
 * setSelectedBankSettings is first called.
 */
package ru.taltavia.faktura.multibank.datamanager;

import ru.taltavia.faktura.multibank.model.BankSettings;

public class BanksHelper {
    private static BankSettings selectedBankSettings;

    public static BankSettings getSelectedBankSettings() {
        return selectedBankSettings;
    }

    public static void setSelectedBankSettings(BankSettings bankSettings) {
        selectedBankSettings = bankSettings;
    }
}
