// Stand-in for DataStore's InitializerApi: runs init steps against the current data.
package migration

open class DataInitializer(var data: Any? = null) {
    suspend fun update(step: MigrationStep) {
        data = step.run(data)
    }
}
