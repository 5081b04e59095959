package com.ys.peaswalk.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ys.peaswalk.data.NavTabEntity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;
import testsupport.AppStart;

/** B1's data step: the main screen's bottom tabs come from the server (called on the view model, not through the screen). */
@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {
    @Test
    public void navTabsAreFetchedFromTheServer() {
        StubServer.start();
        MainViewModel vm = new MainViewModel();
        vm.fetchNavTabs();
        for (int i = 0; i < 30 && vm.getNavTabsData().getValue() == null; i++) AppStart.run(1000);
        List<NavTabEntity> tabs = vm.getNavTabsData().getValue();
        assertNotNull(tabs);
        assertEquals(StubServer.state().navTabs.size(), tabs.size());
        assertEquals(StubServer.state().navTabs.get(3).get("name"), tabs.get(3).getName());
    }
}
