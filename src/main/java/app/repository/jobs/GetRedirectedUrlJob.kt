/*
 * Passes a URL and a menu listener to the repository's JSON parser to resolve a redirect. invoke
 * itself returns nothing.
 */
package app.repository.jobs

import app.callback.MenuClickListener

internal class GetRedirectedUrlJob(
    private val repository: ApiRepositoryImp,
    private val url: String,
    private val request: MenuClickListener,
) {
    suspend operator fun invoke() {
        repository.jsonParser.resolveRedirect(request, url)
    }
}
