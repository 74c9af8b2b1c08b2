// Stand-in for the payment SDK's fraud-check module (not rebuilt).
package ru.evtatia.sdk.kassa.payments.tmx

class Tmx
