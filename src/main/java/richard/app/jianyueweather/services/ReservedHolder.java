/*
 * Declares an empty package-private class with no members.
 */
package richard.app.jianyueweather.services;

class ReservedHolder {}
