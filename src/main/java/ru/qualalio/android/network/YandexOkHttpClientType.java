package ru.qualalio.android.network;

/**
 * Which Yandex service a client talks to; each has its own api key.
 */
public enum YandexOkHttpClientType {
    /**
     * Each constant needs its own api key when a client is built.
     */
    GEOCODER,
    SUGGEST
}
