/*
 * Empty common base type for the items in payment suggestion lists.
 */
package ru.taltavia.faktura.multibank.model;

public abstract class PaymentItem {
}
