package com.solnevik.bodiihealth.net

/**
 * An error the app describes itself (e.g. an OSS upload failure) for the crash report.
 */
class CustomException(message: String) : Exception(message)
