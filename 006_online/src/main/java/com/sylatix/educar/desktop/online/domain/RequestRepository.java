/*
 * Abstract subclass of AbstractRequestRepository that adds no members of its own.
 */
package com.sylatix.educar.desktop.online.domain;

import com.sylatix.educar.apidomain.api.AbstractRequestRepository;

public abstract class RequestRepository extends
		AbstractRequestRepository {

}
