/*
 * Immutable pair of per-bank flags, set in the constructor and read through two getters;
 * BanksHelper holds the selected instance.
 */
package ru.taltavia.faktura.multibank.model;

public class BankSettings {
    private final boolean fsgEnabled;
    private final boolean showTransfersByPhone;

    public BankSettings(boolean fsgEnabled, boolean showTransfersByPhone) {
        this.fsgEnabled = fsgEnabled;
        this.showTransfersByPhone = showTransfersByPhone;
    }

    public boolean isFsgEnabled() {
        return fsgEnabled;
    }

    public boolean isShowTransfersByPhone() {
        return showTransfersByPhone;
    }
}
