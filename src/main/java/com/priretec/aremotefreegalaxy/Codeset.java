/*
 * Declares an empty package-private type with no fields or methods.
 */
package com.priretec.aremotefreegalaxy;

class Codeset {
}
