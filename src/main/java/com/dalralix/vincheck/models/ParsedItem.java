/*
 * An immutable record of three required strings: an English name, a Russian name and an info text.
 */
package com.dalralix.vincheck.models;

import kotlin.jvm.internal.Intrinsics;

public final class ParsedItem {
    private final String nameEn;
    private final String nameRu;
    private final String info;

    /**
     * Each Intrinsics check throws if its argument is null, so a built instance never holds a null
     * field.
     */
    public ParsedItem(String nameEn, String nameRu, String info) {
        Intrinsics.checkNotNullParameter(nameEn, "nameEn");
        Intrinsics.checkNotNullParameter(nameRu, "nameRu");
        Intrinsics.checkNotNullParameter(info, "info");
        this.nameEn = nameEn;
        this.nameRu = nameRu;
        this.info = info;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final String getNameRu() {
        return this.nameRu;
    }
}
