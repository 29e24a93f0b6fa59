// Stand-in for the maker's analytics library, which can't be had: only the constructor that the SDK calls.
package adn.analytics

class AdnDataConverter
