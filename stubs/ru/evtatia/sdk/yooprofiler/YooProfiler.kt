// Stand-in for the payment SDK's device profiler (not rebuilt).
package ru.evtatia.sdk.yooprofiler

class YooProfiler
