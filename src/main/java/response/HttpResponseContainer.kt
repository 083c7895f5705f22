/*
 * Pairs a response payload with the type descriptor it is expected to match.
 */
package response

import types.TypeDescriptor

data class HttpResponseContainer(val expectedType: TypeDescriptor, val response: Any)
