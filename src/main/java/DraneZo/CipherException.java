package DraneZo;

/**
* *
* CipherException
* a symmetric cipher could not be set up
* *
*/
class CipherException extends Exception {
	CipherException(String message) {
		super(message);
	}
}
