/*
 * Holds a display prefix per profile field; only EDUCATION and PROFESSION have text, PROFESSION
 * with a trailing space.
 */
package com.velvovex.service.common.dtos.constants;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum DisplayConstants {

    NAME(""),
    FULL_NAME(""),
    EDUCATION("Studied at"),
    PROFESSION("Working "),
    LOCATION(""),
    DEFAULT("");


    private String name;

    private DisplayConstants(String name) {
        this.name = name;
    }

    /**
     * Returns the prefix text, not the constant's name().
     */
    public String getName() {
        return name;
    }

}
