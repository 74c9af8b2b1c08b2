package app.db;

/**
 * Builds a new EventRepository on every get(). Only the database provider is injected; the other
 * three are fixed holder singletons.
 */
public final class CacheRepositoryFactory implements di.InstanceProvider {
    public final di.InstanceProvider<EventDatabase> databaseProvider;
    public final di.InstanceProvider<sources.Source> primaryProvider;
    public final di.InstanceProvider<sources.Source> secondaryProvider;
    public final di.InstanceProvider<StoreSettings> settingsProvider;

    public CacheRepositoryFactory(di.InstanceProvider databaseProvider) {
        sources.PrimarySourceFactory primary = sources.PrimarySourceFactory.Holder.INSTANCE;
        sources.SecondarySourceFactory secondary = sources.SecondarySourceFactory.Holder.INSTANCE;
        SettingsFactory settings = SettingsFactory.Holder.INSTANCE;
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
        this.settingsProvider = settings;
        this.databaseProvider = databaseProvider;
    }

    @Override // di.InstanceProvider
    public final Object get() {
        // Argument order is primary source, secondary source, settings, database.
        return new EventRepository(this.primaryProvider.get(), this.secondaryProvider.get(), this.settingsProvider.get(), this.databaseProvider.get());
    }
}
