/*
 * An empty class; each SdkModule.createDiagnosticReporter call builds a new one.
 */
package io.adn.sdk.internal.data.reporter

internal class DiagnosticReporter
