/*
 * Gives two constants fixed integer codes, 1 and 2, which getKind returns.
 */
package com.gallarel.gallarel.db.enums;

public enum KindEnum {
    MESSAGE(1), RESERVE(2);

    private int kind;

    KindEnum(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }
}
