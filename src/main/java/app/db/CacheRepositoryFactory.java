/*
 * Builds a new EventRepository on every get() call, pulling a fresh value from each of four
 * providers. Only the database provider comes from the caller; the primary source, secondary
 * source and settings providers are fixed singleton factories chosen in the constructor.
 */
package app.db;

public final class CacheRepositoryFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<EventDatabase> databaseProvider;
    public final javax.inject.Provider<sources.Source> primaryProvider;
    public final javax.inject.Provider<sources.Source> secondaryProvider;
    public final javax.inject.Provider<StoreSettings> settingsProvider;

    public CacheRepositoryFactory(javax.inject.Provider databaseProvider) {
        sources.PrimarySourceFactory primary = sources.PrimarySourceFactory.Holder.INSTANCE;
        sources.SecondarySourceFactory secondary = sources.SecondarySourceFactory.Holder.INSTANCE;
        SettingsFactory settings = SettingsFactory.Holder.INSTANCE;
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
        this.settingsProvider = settings;
        this.databaseProvider = databaseProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The constructor takes its arguments in the order primary, secondary, settings, database,
        // which is not the order the fields are declared in.
        return new EventRepository(this.primaryProvider.get(), this.secondaryProvider.get(), this.settingsProvider.get(), this.databaseProvider.get());
    }
}
