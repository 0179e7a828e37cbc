// Stand-in for DataStore's migration init step: for each migration it queues a clean-up that
// closes it (Kotlin: the clean-ups are suspend functions).
package migration

import kotlin.coroutines.Continuation

class MigrationStep(
    val migrations: List<*>,
    val cleanUps: MutableList<suspend () -> Unit>,
    val completion: Continuation<*>?,
) {
    /** Queues the clean-ups and hands the data on unchanged. */
    suspend fun run(data: Any?): Any? {
        for (migration in migrations) {
            cleanUps.add {
                if (migration is AutoCloseable) {
                    migration.close()
                }
            }
        }
        return data
    }
}
