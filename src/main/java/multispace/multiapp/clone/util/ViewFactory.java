/*
 * Holds one shared instance of each repository and hands out view-model factories built around
 * them, plus getters that return those same repositories.
 */
package multispace.multiapp.clone.util;

import org.jetbrains.annotations.NotNull;

import app.list.AppViewModelFactory;
import multispace.multiapp.clone.view.gms.GmsViewModelFactory;
import multispace.multiapp.clone.view.list.PackageViewModelFactory;
import multispace.multiapp.clone.view.pro.xp.ModuleViewModelFactory;
import multispace.multiapp.clone.view.pro.xpsetting.XpViewModelFactory;
import app.installer.AppListLoader;
import app.installer.AppListManager;
import app.installer.AppManager;
import app.installer.CloneAppFilter;

public final class ViewFactory {
    /**
     * All fields are static and created when the class loads, so every ViewFactory, including this
     * instance, shares the same repositories.
     */
    @NotNull
    public static final ViewFactory instance = new ViewFactory();
    @NotNull
    public static final AppListManager listRepository = new AppListManager();
    @NotNull
    public static final AppManager proRepository = new AppManager();
    @NotNull
    public static final AppListLoader gmsRepository = new AppListLoader();
    @NotNull
    public static final CloneAppFilter proSettingsRepository = new CloneAppFilter();


    /**
     * Both createAppsView and createListView wrap listRepository, so the two factories they return
     * work on the same list data.
     */
    @NotNull
    public final AppViewModelFactory createAppsView() {
        return new AppViewModelFactory(listRepository);
    }

    @NotNull
    public final AppListManager getListRepository() {
        return listRepository;
    }

    @NotNull
    public final GmsViewModelFactory createGmsView() {
        return new GmsViewModelFactory(gmsRepository);
    }

    @NotNull
    public final AppListLoader getGmsRepository() {
        return gmsRepository;
    }

    @NotNull
    public final ModuleViewModelFactory createProXpView() {
        return new ModuleViewModelFactory(proRepository);
    }

    @NotNull
    public final PackageViewModelFactory createListView() {
        return new PackageViewModelFactory(listRepository);
    }

    @NotNull
    public final AppManager getProRepository() {
        return proRepository;
    }

    /**
     * Each call builds a new factory, but every one wraps the single proSettingsRepository that
     * getProSettingsRepository returns.
     */
    @NotNull
    public final XpViewModelFactory createProXpSettingView() {
        return new XpViewModelFactory(proSettingsRepository);
    }

    @NotNull
    public final CloneAppFilter getProSettingsRepository() {
        return proSettingsRepository;
    }
}
