/*
 * A contact offered as a payment target: a name and a phone number, plus a flag that chooses
 * between a transfer by phone and a cellular payment.
 */
package ru.taltavia.faktura.multibank.model;

public class PaymentContact extends PaymentItem {
    private final String name;
    private final String phone;
    private final boolean transferByPhone;

    /**
     * Private, so the flag is set only through the two named factories below.
     */
    private PaymentContact(String name, String phone, boolean transferByPhone) {
        this.name = name;
        this.phone = phone;
        this.transferByPhone = transferByPhone;
    }

    public static PaymentContact transferByPhone(String name, String phone) {
        return new PaymentContact(name, phone, true);
    }

    public static PaymentContact paymentCellular(String name, String phone) {
        return new PaymentContact(name, phone, false);
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isTransferByPhone() {
        return transferByPhone;
    }
}
