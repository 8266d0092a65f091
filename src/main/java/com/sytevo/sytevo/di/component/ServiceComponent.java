package com.sytevo.sytevo.di.component;

/**
 * Graph for services (MMSendFCMTokenService): everything AppComponent provides and injects, built
 * over the application's AppComponent.
 */
public interface ServiceComponent extends AppComponent {
}
