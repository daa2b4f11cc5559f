/*
 * Supplies the short headline label for a sign pair, read by exact constant name and getMessage,
 * alongside the longer sentence in CompatibilityText. Each label is "Bang-On Match", "Hot Match",
 * "Harmonious Match", an opposites label, or an empty string. Only the same-sign pairs are
 * labelled Bang-On Match.
 */
package com.velvovex.service.common.dtos.constants;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Short match label for each pair of signs. The constant names are the same as in
 * CompatibilityText, and a label follows the aspect named in that enum's message. A lookup uses
 * the exact constant name, and both orders carry the same label: ARIES_LEO and LEO_ARIES are both
 * "Hot Match".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public enum PunchingWord {


    // Aries compatibility
    ARIES_ARIES("Bang-On Match"),
    /**
     * ARIES pairs: GEMINI and AQUARIUS are Harmonious Match, LEO and SAGITTARIUS Hot Match, and
     * LIBRA gets the opposites label, following the sextile, trine and opposite texts in
     * CompatibilityText.
     */
    ARIES_GEMINI("Harmonious Match"),
    ARIES_LEO("Hot Match"),
    ARIES_LIBRA("Opposites Attract"),
    ARIES_SAGITTARIUS("Hot Match"),
    ARIES_AQUARIUS("Harmonious Match"),



    /**
     * Each same-sign pair is labelled Bang-On Match, the conjunct case.
     */
    GEMINI_GEMINI("Bang-On Match"),

    TAURUS_TAURUS("Bang-On Match"),
    CANCER_CANCER("Bang-On Match"),
    LEO_LEO("Bang-On Match"),
    VIRGO_VIRGO("Bang-On Match"),
    LIBRA_LIBRA("Bang-On Match"),
    SCORPIO_SCORPIO("Bang-On Match"),
    SAGITTARIUS_SAGITTARIUS("Bang-On Match"),
    CAPRICORN_CAPRICORN("Bang-On Match"),
    AQUARIUS_AQUARIUS("Bang-On Match"),
    PISCES_PISCES("Bang-On Match"),

    /**
     * Trine pairs get Hot Match; PISCES_LEO is empty, as it is in CompatibilityText.
     */
    CAPRICORN_TAURUS("Hot Match"),
    AQUARIES_GEMINI("Hot Match"),
    PISCES_LEO(""),
    VIRGO_TAURUS("Hot Match"),
    LIBRA_GEMINI("Hot Match"),
    SCORPIO_CANCER("Hot Match"),
    SAGITTARIUS_LEO("Hot Match"),
    CAPRICORN_VIRGO("Hot Match"),
    AQUARIUS_LIBRA("Hot Match"),
    PISCES_SCORPIO("Hot Match"),
    PISCES_CANCER("Hot Match"),

    /**
     * Sextile pairs get Harmonious Match.
     */
    PISCES_TAURUS("Harmonious Match"),
    CANCER_TAURUS("Harmonious Match"),
    LEO_GEMINI("Harmonious Match"),
    VIRGO_CANCER("Harmonious Match"),
    LIBRA_LEO("Harmonious Match"),
    SCORPIO_VIRGO("Harmonious Match"),
    CAPRICORN_SCORPIO("Harmonious Match"),
    SAGITTARIUS_LIBRA("Harmonious Match"),
    AQUARIUS_SAGITTARIUS("Harmonious Match"),
    PISCES_CAPRICORN("Harmonious Match"),

    /**
     * Opposite pairs get Opposites Attract.
     */
    SCORPIO_TAURUS("Opposites Attract"),
    SAGITTARIUS_GEMINI("Opposites Attract"),
    CAPRICORN_CANCER("Opposites Attract"),
    AQUARIUS_LEO("Opposites Attract"),
    PISCES_VIRGO("Opposites Attract"),



    /**
     * Reversed-order partners of the runs above carry the same kind of label; LEO_PISCES stays
     * empty.
     */
    TAURUS_CAPRICON("Hot Match"),
    GEMINI_AQUARIUS("Hot Match"),
    LEO_PISCES(""),
    TAURUS_VIRGO("Hot Match"),
    GEMINI_LIBRA("Hot Match"),
    CANCER_SCORPIO("Hot Match"),
    LEO_SAGITTARIUS("Hot Match"),
    VIRGO_CAPRICON("Hot Match"),
    LIBRA_AQUARIUS("Hot Match"),
    SCORPIO_PISCES("Hot Match"),
    CANCER_PISCES("Hot Match"),
    TAURUS_PISCES("Harmonious Match"),
    TAURUS_CANCER("Harmonious Match"),
    GEMINI_LEO("Harmonious Match"),
    CANCER_VIRGO("Harmonious Match"),
    LEO_LIBRA("Harmonious Match"),
    VIRGO_SCORPIO("Harmonious Match"),
    SCORPIO_CAPRICORN("Harmonious Match"),
    LIBRA_SAGITTARIUS("Harmonious Match"),
    SAGITTARIUS_AQUARIUS("Harmonious Match"),
    CAPRICORN_PISCES("Harmonious Match"),


    TAURUS_SCORPIO("Opposites Attracts"),
    GEMINI_SAGITTARIUS("Opposites Attracts"),
    CANCER_CAPRICORN("Opposites Attracts"),
    LEO_AQUARIUS("Opposites Attracts"),
    VIRGO_PISCES("Opposites Attracts"),










    /**
     * Every pair from here on has an empty label, except VIRGO_CAPRICORN, TAURUS_CAPRICORN and
     * AQUARIUS_GEMINI. getMessage returns an empty string for the empty ones, not null.
     */
    CANCER_AQUARIUS(""),
    PISCES_ARIES(""),
    PISCES_LIBRA(""),
    PISCES_SAGITTARIUS(""),
    CANCER_LEO(""),
    CAPRICORN_GEMINI(""),
    CAPRICORN_SAGITTARIUS(""),
    CAPRICORN_LEO(""),
    CAPRICORN_AQUARIUS(""),
    CAPRICORN_ARIES(""),
    LEO_SCORPIO(""),
    LEO_VIRGO(""),
    LEO_CAPRICORN(""),
    LEO_CANCER(""),
    TAURUS_SAGITTARIUS(""),
    GEMINI_TAURUS(""),
    GEMINI_CAPRICORN(""),
    GEMINI_VIRGO(""),
    SAGITTARIUS_CAPRICORN(""),
    SAGITTARIUS_SCORPIO(""),
    /**
     * Hot Match, as for ARIES_SAGITTARIUS.
     */
    SAGITTARIUS_ARIES("Hot Match"),
    SAGITTARIUS_TAURUS(""),
    VIRGO_LEO(""),
    VIRGO_CAPRICORN("Hot Match"),
    VIRGO_LIBRA(""),
    TAURUS_CAPRICORN("Hot Match"),
    TAURUS_ARIES(""),
    GEMINI_CANCER(""),
    CANCER_SAGITTARIUS(""),
    CANCER_ARIES(""),
    CANCER_GEMINI(""),
    CAPRICORN_LIBRA(""),
    SCORPIO_LEO(""),
    SCORPIO_AQUARIUS(""),
    SCORPIO_SAGITTARIUS(""),
    GEMINI_SCORPIO(""),
    CANCER_LIBRA(""),
    SCORPIO_LIBRA(""),
    TAURUS_GEMINI(""),
    TAURUS_LEO(""),
    AQUARIUS_VIRGO(""),
    AQUARIUS_GEMINI("Hot Match"),
    SAGITTARIUS_CANCER(""),
    SAGITTARIUS_VIRGO(""),
    ARIES_VIRGO(""),
    ARIES_SCORPIO(""),
    ARIES_CAPRICORN(""),
    VIRGO_SAGITTARIUS(""),
    VIRGO_GEMINI(""),
    VIRGO_ARIES(""),
    TAURUS_LIBRA(""),
    PISCES_AQUARIUS(""),
    AQUARIUS_TAURUS(""),
    AQUARIUS_SCORPIO(""),
    AQUARIUS_CANCER(""),
    /**
     * Harmonious Match, as for ARIES_AQUARIUS.
     */
    AQUARIUS_ARIES("Harmonious Match"),
    AQUARIUS_CAPRICORN(""),
    SAGITTARIUS_PISCES(""),
    LIBRA_VIRGO(""),
    AQUARIUS_PISCES(""),
    ARIES_CANCER(""),
    ARIES_PISCES(""),
    ARIES_TAURUS(""),
    /**
     * Harmonious Match, as for ARIES_GEMINI.
     */
    GEMINI_ARIES("Harmonious Match"),
    GEMINI_PISCES(""),
    LEO_ARIES("Hot Match"),
    LEO_TAURUS(""),
    /**
     * Opposites Attract, as for ARIES_LIBRA.
     */
    LIBRA_ARIES("Opposites Attract"),
    LIBRA_CANCER(""),
    LIBRA_CAPRICORN(""),
    LIBRA_PISCES(""),
    LIBRA_SCORPIO(""),
    LIBRA_TAURUS(""),
    PISCES_GEMINI(""),
    SCORPIO_ARIES(""),
    SCORPIO_GEMINI(""),
    TAURUS_AQUARIUS(""),
    /**
     * Last constant; the semicolon after it ends the constant list, so a constant added later must
     * take it over.
     */
    VIRGO_AQUARIUS("");







    /**
     * Assigned only in the constructor from a string literal, so it is never null.
     */
    private String message;

    private PunchingWord(String message) {
        this.message = message;
    }

    /**
     * Returns the label; an empty string means the pair has no label, so test isEmpty rather than
     * null.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Reads the private field directly, which code inside the enum may do, and prints an empty
     * line because LIBRA_SCORPIO's label is ""; valueOf would throw IllegalArgumentException for
     * an undeclared name.
     */
    public static void main(String[] args) {
        System.out.println(PunchingWord.valueOf("LIBRA_SCORPIO").message);
    }
}
