/*
 * Categories of services; tests store BILLING_ITEM1 in services.db by name.
 */
package ru.taltavia.faktura.multibank.model;

public enum CategoryType {
    BILLING_ITEM1
}
