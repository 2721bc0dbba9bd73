/*
 * Joins Serializer2 and Deserializer; their identical descriptor properties merge into one.
 */
package app.callbacks

interface Serializer<T> : Serializer2<T>, Deserializer<T>
