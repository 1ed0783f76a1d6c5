package com.obmera.khmernews.endpoints;

/**
 * The states of the registration screen. UNREGISTERED is the first; REGISTERING follows a
 * registration request, UNREGISTERING an unregistration request and ERROR a failed request.
 */
enum RegisterState {
  UNREGISTERED, REGISTERING, UNREGISTERING, ERROR
}
