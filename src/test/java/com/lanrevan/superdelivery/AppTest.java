package com.lanrevan.superdelivery;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Base of the app's Robolectric tests. Each class gets a fresh server stand-in, with both base URLs pointed at it
 * as the start command does. After each test Koin is stopped and the runtime library's singletons are let go,
 * since Robolectric makes an Application per test where a device makes one per process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) server.stop();
        server = new StubServer();
        server.start(0);
        System.setProperty("superdelivery.baseUrl", server.baseUrl());
        System.setProperty("lanrevan.baseUrl", server.baseUrl());
    }

    @org.junit.Before
    public void installProviders() throws Exception {
        host.AppHost.installProviders(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void endProcess() {
        GlobalContext.INSTANCE.stopKoin();
        com.lanrevan.LanrevanUtils.LanrevanUtilsConfig.instance = null;
        app.config.Configurations.instance = null;
        localization.LocalizationManager.instance = null;
        app.icon.ResourceManager.instance = null;
        app.icon.ResourceProvider.instance = null;
        app.update.UpdateChecker.instance = null;
    }
}
