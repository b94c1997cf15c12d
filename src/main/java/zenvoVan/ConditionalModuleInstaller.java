/*
 * When built with enabled true, registerModules maps DrawerModule to a new BlankResultFactory on
 * each call; when built with false it registers nothing.
 */
package zenvoVan;

import markdown.ModuleProvider;
import markdown.ModuleRegistry;
import modules.DrawerModule;

public final class ConditionalModuleInstaller extends ModuleProvider {

    public final boolean enabled;

    public ConditionalModuleInstaller(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void registerModules(ModuleRegistry.Registrar registrar) {
        boolean bl = enabled;
        if (bl) {
            registrar.register(DrawerModule.class, new BlankResultFactory());
        }
    }
}
