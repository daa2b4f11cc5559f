/*
 * Supplies the sentence shown when two signs are compared. Each constant names an ordered pair and
 * carries one of four fixed texts (conjunct, sextile, trine, opposite) or an empty string. Callers
 * reach a text by the constant's exact name, for example through valueOf, and read it with
 * getMessage. A name that is not declared makes valueOf throw IllegalArgumentException. Pairs with
 * no text carry "" rather than null, so an empty check, not a null check, tells that no sentence
 * exists.
 */
package com.velvovex.service.common.dtos.constants;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Keys each pair of signs to the sentence shown for that pair. A constant is found only by its
 * exact name, and the sign order is part of that name. Both orders carry the same message, so
 * ARIES_LEO and LEO_ARIES further down both have the trine text. Jackson writes these constants
 * by name by default, so renaming one changes the value that callers exchange.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public enum  CompatibilityText {

    /**
     * Pairs starting with ARIES get the sextile text for GEMINI and AQUARIUS, the trine text for
     * LEO and SAGITTARIUS and the opposite text for LIBRA.
     */
    ARIES_ARIES("Your signs are conjunct. Your styles in love are so similar, it's uncanny. Your relationship is very intense."),
    ARIES_GEMINI("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    ARIES_LEO("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    ARIES_LIBRA("Your signs are opposite. You find each other fascinating & intriguing--all at the same time!"),
    ARIES_SAGITTARIUS("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    ARIES_AQUARIUS("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),

    /**
     * Each sign paired with itself carries the conjunct text, and no other constant in the enum
     * uses that text.
     */
    GEMINI_GEMINI("Your signs are conjunct. Your styles in love are so similar, it's uncanny. Your relationship is very intense."),
    TAURUS_TAURUS("Your signs are conjunct. Your styles in love are so similar, it's uncanny. Your relationship is very intense."),
    CANCER_CANCER("Your signs are conjunct. Your styles in love are so similar, it's uncanny. Your relationship is very intense."),
    LEO_LEO("Your signs are conjunct. Your styles in love are so similar, it's uncanny. Your relationship is very intense."),
    VIRGO_VIRGO("Your signs are conjunct. Your styles in love are so similar, it's uncanny. Your relationship is very intense."),
    LIBRA_LIBRA("Your signs are conjunct. Your styles in love are so similar, it's uncanny. Your relationship is very intense."),
    SCORPIO_SCORPIO("Your signs are conjunct. Your styles in love are so similar, it's uncanny. Your relationship is very intense."),
    SAGITTARIUS_SAGITTARIUS("Your signs are conjunct. Your styles in love are so similar, it's uncanny. Your relationship is very intense."),
    CAPRICORN_CAPRICORN("Your signs are conjunct. Your styles in love are so similar, it's uncanny. Your relationship is very intense."),
    AQUARIUS_AQUARIUS("Your signs are conjunct. Your styles in love are so similar, it's uncanny. Your relationship is very intense."),
    PISCES_PISCES("Your signs are conjunct. Your styles in love are so similar, it's uncanny. Your relationship is very intense."),

    /**
     * Pairs in this run carry the trine text, except PISCES_LEO.
     */
    CAPRICORN_TAURUS("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    AQUARIES_GEMINI("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    /**
     * Empty message, so getMessage returns "" for this pair; LEO_PISCES further down is empty as
     * well.
     */
    PISCES_LEO(""),
    VIRGO_TAURUS("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    LIBRA_GEMINI("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    SCORPIO_CANCER("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    SAGITTARIUS_LEO("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    CAPRICORN_VIRGO("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    AQUARIUS_LIBRA("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    PISCES_SCORPIO("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    PISCES_CANCER("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    /**
     * From here to PISCES_CAPRICORN each pair carries the sextile text.
     */
    PISCES_TAURUS("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    CANCER_TAURUS("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    LEO_GEMINI("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    VIRGO_CANCER("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    LIBRA_LEO("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    SCORPIO_VIRGO("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    CAPRICORN_SCORPIO("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    SAGITTARIUS_LIBRA("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    AQUARIUS_SAGITTARIUS("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    PISCES_CAPRICORN("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),

    /**
     * These pairs carry the opposite text, the same text as ARIES_LIBRA.
     */
    SCORPIO_TAURUS("Your signs are opposite. You find each other fascinating & intriguing--all at the same time!"),
    SAGITTARIUS_GEMINI("Your signs are opposite. You find each other fascinating & intriguing--all at the same time!"),
    CAPRICORN_CANCER("Your signs are opposite. You find each other fascinating & intriguing--all at the same time!"),
    AQUARIUS_LEO("Your signs are opposite. You find each other fascinating & intriguing--all at the same time!"),
    PISCES_VIRGO("Your signs are opposite. You find each other fascinating & intriguing--all at the same time!"),

    /**
     * Reversed-order partners of the trine run above, with the same trine text; LEO_PISCES stays
     * empty like PISCES_LEO.
     */
    TAURUS_CAPRICON("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    GEMINI_AQUARIUS("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    LEO_PISCES(""),
    TAURUS_VIRGO("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    GEMINI_LIBRA("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    CANCER_SCORPIO("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    LEO_SAGITTARIUS("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    VIRGO_CAPRICON("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    LIBRA_AQUARIUS("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    SCORPIO_PISCES("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    CANCER_PISCES("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    /**
     * Reversed-order partners of the sextile run above, each with the sextile text.
     */
    TAURUS_PISCES("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    TAURUS_CANCER("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    GEMINI_LEO("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    CANCER_VIRGO("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    LEO_LIBRA("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    VIRGO_SCORPIO("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    SCORPIO_CAPRICORN("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    LIBRA_SAGITTARIUS("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    SAGITTARIUS_AQUARIUS("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    CAPRICORN_PISCES("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),

    /**
     * Reversed-order partners of the opposite run above, each with the opposite text.
     */
    TAURUS_SCORPIO("Your signs are opposite. You find each other fascinating & intriguing--all at the same time!"),
    GEMINI_SAGITTARIUS("Your signs are opposite. You find each other fascinating & intriguing--all at the same time!"),
    CANCER_CAPRICORN("Your signs are opposite. You find each other fascinating & intriguing--all at the same time!"),
    LEO_AQUARIUS("Your signs are opposite. You find each other fascinating & intriguing--all at the same time!"),
    VIRGO_PISCES("Your signs are opposite. You find each other fascinating & intriguing--all at the same time!"),



    /**
     * From here to the end most pairs hold an empty message, so getMessage returns "" for them;
     * the pairs that do have text are noted where they appear.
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
     * Carries the trine text, matching ARIES_SAGITTARIUS.
     */
    SAGITTARIUS_ARIES("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    SAGITTARIUS_TAURUS(""),
    VIRGO_LEO(""),
    /**
     * Carries the trine text, matching CAPRICORN_VIRGO.
     */
    VIRGO_CAPRICORN("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    VIRGO_LIBRA(""),
    /**
     * Carries the trine text, matching CAPRICORN_TAURUS.
     */
    TAURUS_CAPRICORN("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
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
    /**
     * Carries the trine text, matching GEMINI_AQUARIUS and AQUARIES_GEMINI.
     */
    AQUARIUS_GEMINI("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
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
     * Carries the sextile text, matching ARIES_AQUARIUS.
     */
    AQUARIUS_ARIES("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    AQUARIUS_CAPRICORN(""),
    SAGITTARIUS_PISCES(""),
    LIBRA_VIRGO(""),
    AQUARIUS_PISCES(""),
    ARIES_CANCER(""),
    ARIES_PISCES(""),
    ARIES_TAURUS(""),
    /**
     * Carries the sextile text, matching ARIES_GEMINI.
     */
    GEMINI_ARIES("Your signs are sextile. You appreciate each other's styles in love. It's easy to collaborate with one another."),
    GEMINI_PISCES(""),
    LEO_ARIES("Your signs are trine. Your styles in love are similar enough to understand, and different enough to be exciting."),
    LEO_TAURUS(""),
    /**
     * Carries the opposite text, matching ARIES_LIBRA.
     */
    LIBRA_ARIES("Your signs are opposite. You find each other fascinating & intriguing--all at the same time!"),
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
     * Last constant, so it ends with the semicolon that separates the constant list from the field
     * and methods below; a constant added after it must take over that semicolon.
     */
    VIRGO_AQUARIUS("");



    /**
     * Assigned only by the constructor, from the string literal each constant passes, so it is
     * never null, though it may be the empty string.
     */
    private String message;

    /**
     * Runs once per constant when the enum class is initialised; an enum constructor can't be
     * called from outside, so a message can only be set in the constant list above.
     */
    private CompatibilityText(String message) {
        this.message = message;
    }

    /**
     * Returns the stored sentence as is. Example: LIBRA_ARIES.getMessage() returns the opposite
     * text, while CANCER_LEO.getMessage() returns "", so a caller that needs a sentence must test
     * for an empty string.
     */
    public String getMessage() {
        return message;
    }
}
